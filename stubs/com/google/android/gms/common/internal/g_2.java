/* Stand-in for Play services' Preconditions (minified com.google.android.gms.common.internal.g_2). */
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class g_2 {
    private g_2() {
    }

    /** checkMainThread: fails when called off the main thread. */
    public static void d(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** checkNotNull with a message. */
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
