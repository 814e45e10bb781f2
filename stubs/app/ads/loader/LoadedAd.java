/*
 * Stand-in for a loaded Google Mobile Ads RewardedAd under the name app.ads.loader.LoadedAd: the RewardedAd with
 * the listener names PersonalDayFragment uses (setEventListener, show).
 */
package app.ads.loader;

import android.app.Activity;

import app.ads.AdEventListener;
import app.ads.AdFlowListener;
import app.ads.model.AdPayload;

public class LoadedAd extends com.google.android.gms.ads.rewarded.RewardedAd {
    public void setEventListener(AdEventListener listener) {
        setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                listener.onAdFailedToShow(error);
            }
        });
    }

    public void show(Activity activity, AdFlowListener listener) {
        super.show(activity, reward -> listener.onRequestFailed(new AdPayload(reward.getType(), reward.getAmount())));
    }
}
