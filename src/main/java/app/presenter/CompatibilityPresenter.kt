package app.presenter

/** The match screen's presenter, as the match result handler names it. */
typealias CompatibilityPresenter = app.astra.presenter.ZodiacPresenter
