package repository

/** The same interface as LocationRepository. */
typealias LocationProvider = LocationRepository
