package dao

/** The same interface as persistence.DailyPredictionDao. */
typealias DailyPredictionDao = persistence.DailyPredictionDao
