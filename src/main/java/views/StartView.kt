package views

/** The main screen (one interface, two names). */
typealias StartView = ui.StartView
