package app.worker

/**
 * The worker's "save the computed sign and emit its number" step is PredictionStep's default
 * branch (CallbackAdapter kind 2 builds it as WorkerCallback(worker, 2)).
 */
typealias WorkerCallback = app.notify.PredictionStep
