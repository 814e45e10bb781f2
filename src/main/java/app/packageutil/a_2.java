package app.packageutil;

import android.content.Context;
import android.os.Build;

/**
 * Instant-app check for this app's own context. Instant apps exist from API 26 (Android O);
 * below it every app is installed.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(final Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
