/*
 * Closes a Closeable that may be null and logs an IOException from close under the tag
 * FirebaseCrashlytics instead of throwing it.
 */
package util

import android.util.Log
import java.io.Closeable
import java.io.IOException

/**
 * Closes a stream that may be null; a failure to close is logged with the given message.
 */
object StreamUtils {
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }
}
