/*
 * Stand-in for a loaded Google Mobile Ads RewardedAd under the name consent.ConsentHelper: the same ad with the
 * listener names PredictionFragment uses (ads.AdEventListener, ads.AdFlowListener). RewardedAd.load
 * delivers instances of this class.
 */
package consent;

import android.app.Activity;

import adreward.AdReward;
import ads.AdEventListener;
import ads.AdFlowListener;

public class ConsentHelper extends com.google.android.gms.ads.rewarded.RewardedAd {
    public void setEventListener(AdEventListener listener) {
        setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdViewedOrTimedOut();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                listener.onAdNotViewed(error);
            }
        });
    }

    public void show(Activity activity, AdFlowListener listener) {
        super.show(activity, (com.google.android.gms.ads.OnUserEarnedRewardListener) reward -> listener.onSubscriptionUpdated(new AdReward(reward.getType(), reward.getAmount())));
    }
}
