/*
 * Stand-in for a loaded Google Mobile Ads RewardedAd under the name app.ads.loader.LoadedAd: the u4.a_2 ad with
 * the listener names PersonalDayFragment uses (setEventListener, show).
 */
package app.ads.loader;

import android.app.Activity;

import app.ads.AdEventListener;
import app.ads.AdFlowListener;
import app.ads.model.AdPayload;

public class LoadedAd extends u4.a_2 {
    public void setEventListener(AdEventListener listener) {
        b(new g4.h_2() {
            @Override
            public void a() {
                listener.onAdDismissed();
            }

            @Override
            public void b(com.google.android.gms.ads.AdError error) {
                listener.onAdFailedToShow(error);
            }
        });
    }

    public void show(Activity activity, AdFlowListener listener) {
        c(activity, reward -> listener.onRequestFailed(new AdPayload(reward.type, reward.amount)));
    }
}
