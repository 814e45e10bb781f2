/*
 * Stand-in for Google Mobile Ads' load callback under the name app.ads.loader.AdLoadListener: the same callback
 * as RewardedAdLoadCallback with other names (onLoaded, onLoadFailed), so RewardedAd.load takes either.
 */
package app.ads.loader;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public abstract class AdLoadListener extends RewardedAdLoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(com.google.android.gms.ads.LoadAdError loadAdError);

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        onLoaded(ad);
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        onLoadFailed(error);
    }
}
