/*
 * Stand-in for a loaded Google Mobile Ads RewardedAd under the name consent.ConsentHelper: the same ad with the
 * listener names PredictionFragment uses (ads.AdEventListener, ads.AdFlowListener). ads.ConsentHelper.load
 * delivers instances of this class, so one loaded ad serves all three naming families.
 */
package consent;

import android.app.Activity;

import adreward.AdReward;
import ads.AdEventListener;
import ads.AdFlowListener;

public class ConsentHelper extends app.ads.loader.LoadedAd {
    public void setEventListener(AdEventListener listener) {
        b(new g4.h_2() {
            @Override
            public void a() {
                listener.onAdViewedOrTimedOut();
            }

            @Override
            public void b(com.google.android.gms.ads.AdError error) {
                listener.onAdNotViewed(error);
            }
        });
    }

    public void show(Activity activity, AdFlowListener listener) {
        c(activity, reward -> listener.onSubscriptionUpdated(new AdReward(reward.type, reward.amount)));
    }
}
