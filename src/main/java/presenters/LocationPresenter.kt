package presenters

/** Presenter of the birthplace map screen (one interface, two names). */
typealias LocationPresenter = contract.SelectLocationContract
