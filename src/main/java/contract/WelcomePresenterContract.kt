package contract

/** Presenter of the profile form (one interface, two names). */
typealias WelcomePresenterContract = contract.WelcomeContract
