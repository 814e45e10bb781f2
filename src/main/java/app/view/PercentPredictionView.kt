package app.view

/** One score row of a horoscope (one interface, two names). */
typealias PercentPredictionView = ui.ScoreHolder
