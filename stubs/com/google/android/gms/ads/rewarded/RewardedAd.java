/*
 * Stand-in for Google Mobile Ads' RewardedAd (com.google.android.gms.ads.rewarded.RewardedAd): load,
 * setFullScreenContentCallback, show. No ad network: a request for a named ad unit delivers a loaded ad at once;
 * an empty ad unit id fails the load as the SDK does (code 1, invalid request). Showing grants the reward to the
 * listener and then reports the dismissal to the content callback. As in the SDK, an ad shows once; showing it
 * again, or on a finishing activity, reports a failure to show instead.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // A null ad unit id also fails the load here, whereas the SDK's load throws
        // NullPointerException for a null id, context, request or callback; this stub ignores the
        // context and the request otherwise.
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id.", "com.google.android.gms.ads"));
            return;
        }
        callback.onAdLoaded(new RewardedAd() {
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = contentCallback;
        if (shown || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 4,
                        shown ? "The ad has already been shown." : "The activity is not available.",
                        "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        rewardListener.onUserEarnedReward(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
