package app.astra.contract

/** Presenter of the sign match screen (one interface, two names). */
typealias MatchPresenter = contract.MatchContract
