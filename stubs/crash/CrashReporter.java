/*
 * Stand-in for Firebase Crashlytics under the name crash.CrashReporter: getInstance().core.setKey(k, v) is
 * FirebaseCrashlytics.getInstance().setCustomKey(k, v); d(k, v) is the same call under its minified name (o7.d_2).
 */
package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public final Core core = new Core();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Crashlytics' core (CrashlyticsCore), which holds the custom keys. */
    public static final class Core {
        public void setKey(String key, String value) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value);
        }

        public void d(String key, String value) {
            setKey(key, value);
        }
    }
}
