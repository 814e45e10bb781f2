/*
 * Stand-in for Google Mobile Ads' RewardedAd.load (ads.ConsentHelper.load). No ad network: a request for a
 * named ad unit delivers a loaded ad at once (a consent.ConsentHelper, which is also an app.ads.loader.LoadedAd
 * and a u4.a_2); an empty ad unit id fails the load as the SDK does (code 1, invalid request).
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, u4.b_2 callback) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            callback.a(new com.google.android.gms.ads.LoadAdError(1, "Invalid ad unit id.", "com.google.android.gms.ads"));
            return;
        }
        callback.b(new consent.ConsentHelper());
    }
}
