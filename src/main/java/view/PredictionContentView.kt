package view

/** The playlist popup (one interface, two names). */
typealias PredictionContentView = ui.SpotifyView
