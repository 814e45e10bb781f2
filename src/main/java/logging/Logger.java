/*
 * Writes debug lines to Android's log under one shared tag, and holds no state.
 */
package logging;

import android.util.Log;

/**
 * Debug log lines of the app.
 */
public final class Logger {

    static final String TAG = "Astra";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
