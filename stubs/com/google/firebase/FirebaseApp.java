/* Stand-in for FirebaseApp: applicationContext = the application context, checkNotDeleted(). */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context applicationContext;

    public FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void checkNotDeleted() {
        // Never true in this stub, since the constructor always sets a context; the SDK throws
        // after delete().
        if (applicationContext == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
