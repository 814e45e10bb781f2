/*
 * Static helper that tells whether the running app is an instant app.
 */
package app.packageutil;

import android.content.Context;
import android.os.Build;

/**
 * Instant-app check for this app's own context. Instant apps exist from API 26 (Android O);
 * below it every app is installed.
 */
public final class InstantApps {
    /**
     * Private constructor: the class only holds a static method.
     */
    private InstantApps() {
    }

    public static boolean isInstantApp(final Context context) {
        // && short-circuits, so isInstantApp is called only on API 26 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
