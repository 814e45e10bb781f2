package app.astra.presenter

/** The numerology features presenter (one class, two names). */
typealias NumerologyPresenter = FeaturesPresenter
