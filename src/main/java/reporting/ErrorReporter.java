/*
 * Sends every reported error to two places: Android's error log under one tag with its stack
 * trace, and Crashlytics as a non-fatal exception.
 */
package reporting;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's one error helper: logs the error and records it with Crashlytics.
 */
public final class ErrorReporter {

    private static final String TAG = "Astra";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
