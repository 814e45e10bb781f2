package app.presenter

/** Presenter of the personal day screen (one interface, several names). */
typealias PersonalDayPresenter = contract.PersonalDayPresenter
