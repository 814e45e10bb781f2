package presenter

/** Presenter of the settings screen (one interface, two names). */
typealias SettingsPresenter = contract.PreferencesContract
