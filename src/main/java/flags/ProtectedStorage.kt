/*
 * isAvailable is true from Build.VERSION_CODES.N upward, so callers can guard those calls with it.
 */
package flags

import android.os.Build

/**
 * Device-protected storage (Context.isDeviceProtectedStorage and its context) exists from API 24.
 */
object ProtectedStorage {
    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
