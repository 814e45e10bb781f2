/*
 * Helper forwards to Throwable.addSuppressed, so the second failure is listed under the first
 * one's stack trace.
 */
package flags

/**
 * Attaches a secondary failure to the one being thrown.
 */
object ThrowableCompat {
    @JvmField
    val helper = Helper()

    class Helper {
        fun addSuppressed(error: Throwable, suppressed: Throwable) {
            error.addSuppressed(suppressed)
        }
    }
}
