/* Stand-in for Google Mobile Ads' MobileAds.initialize under the name app.ads.AdSdk: calls back at once. */
package app.ads;

import android.content.Context;

import adinit.InitListener;

public final class AdSdk {
    private AdSdk() {
    }

    public static void initialize(Context context, InitListener listener) {
        g4.j_2.a(context, listener);
    }
}
