/*
 * Stand-in for Google Mobile Ads' MobileAds.initialize under the name ads.RewardedAdLoader.load (PredictionFragment's
 * family): initialises at once; the listener then asks ConsentHelper.load for the ad.
 */
package ads;

import android.content.Context;

import adinit.InitListener;

public final class RewardedAdLoader {
    private RewardedAdLoader() {
    }

    public static void load(Context context, InitListener listener) {
        g4.j_2.a(context, listener);
    }
}
