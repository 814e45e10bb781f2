package presenter

/** Presenter of the playlist popup (one interface, two names). */
typealias PredictionPresenter = contract.SpotifyContract
