/*
 * Stand-in for Crashlytics' core (CrashlyticsCore), reached as FirebaseCrashlytics.getInstance().core. No
 * Firebase project or server here: custom keys (setCustomKey) and logged exceptions (logException) are kept in
 * memory (and logged), as Crashlytics keeps them for its next report.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CrashlyticsCore {
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public synchronized void setCustomKey(String key, String value) {
        // No limit in this stub; Crashlytics keeps at most 64 custom keys and truncates each value
        // to 1024 characters.
        keys.put(key, value);
    }

    public synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
        Log.w("FirebaseCrashlytics", "recorded " + throwable + " with keys " + keys);
    }
}
