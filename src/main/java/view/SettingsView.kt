package view

/** The settings screen (one interface, two names). */
typealias SettingsView = ui.PreferencesView
