package app.astra.contract

/** Presenter of the numerology features screen (one interface, several names). */
typealias NumerologyFeaturesPresenter = contract.FeaturesContract
