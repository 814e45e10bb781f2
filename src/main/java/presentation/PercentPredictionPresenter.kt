package presentation

/** Presenter of the horoscope page (one interface, several names). */
typealias PercentPredictionPresenter = contract.PercentPredictionPresenter
