package ui

/** The horoscope page of one sign (one interface, several names). */
typealias PredictionView = app.astra.view.PredictionView
