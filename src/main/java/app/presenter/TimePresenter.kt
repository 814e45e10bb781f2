package app.presenter

/** The settings screen's presenter, as the notification time handler names it. */
typealias TimePresenter = app.astra.presenter.PreferencesPresenter
