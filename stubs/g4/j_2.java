/*
 * Stand-in for Google Mobile Ads' MobileAds (minified g4.j_2): a(context, listener) = initialize. There is
 * no ad network here, so initialisation completes at once and calls the listener back on the calling thread.
 */
package g4;

import android.content.Context;

import adinit.InitListener;
import adinit.InitStatus;

public final class j_2 {
    private j_2() {
    }

    public static void a(Context context, InitListener listener) {
        listener.onInitialized(new InitStatus());
    }
}
