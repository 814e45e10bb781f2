package view

/** The profile form (one interface, several names). */
typealias WelcomeView = app.astra.view.WelcomeView
