package presenters

/** Presenter of the main screen (one interface, two names). */
typealias HomePresenter = contract.StartContract
