/* Stand-in for FirebaseApp (minified com.google.firebase.a_2): a = the application context, a() = checkNotDeleted. */
package com.google.firebase;

import android.content.Context;

public final class a_2 {
    public final Context a;

    public a_2(Context context) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void a() {
        if (a == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
