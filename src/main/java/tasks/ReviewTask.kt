package tasks

/** A Play Core task whose result is read as a ReviewInfo once it has succeeded. */
typealias ReviewTask = com.google.android.play.core.tasks.Task<*>
