package ui

/** The personal day screen (one interface, several names). */
typealias PersonalDayView = app.astra.view.PersonalDayView
