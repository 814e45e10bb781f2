/* Stand-in for FirebaseCrashlytics under its minified name o7.d_2: a() = getInstance(), a = its core (d = setCustomKey). */
package o7;

import crash.CrashReporter;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public final CrashReporter.Core a = CrashReporter.getInstance().core;

    private d_2() {
    }

    public static d_2 a() {
        return INSTANCE;
    }
}
