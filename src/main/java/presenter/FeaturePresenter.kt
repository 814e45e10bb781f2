package presenter

/** Presenter of the numerology features screen (one interface, several names). */
typealias FeaturePresenter = contract.FeaturesContract
