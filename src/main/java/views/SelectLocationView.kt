package views

/** The birthplace map screen (one interface, two names). */
typealias SelectLocationView = ui.SelectLocationView
