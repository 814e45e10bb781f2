package app.presenter

/** The numerology features presenter, as the features request step names it. */
typealias PredictionPresenter = app.astra.presenter.FeaturesPresenter
