/*
 * Stand-in for Firebase Crashlytics (FirebaseCrashlytics): getInstance(), setCustomKey and recordException,
 * which hand over to its core (CrashlyticsCore, the field core, which the app also calls directly).
 */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        core.setCustomKey(key, value);
    }

    public void recordException(Throwable throwable) {
        // A null throwable is stored here; the SDK logs a warning and ignores it.
        core.logException(throwable);
    }
}
