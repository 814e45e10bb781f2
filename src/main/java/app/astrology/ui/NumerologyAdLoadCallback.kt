/*
 * Takes the outcome of a rewarded ad load on the numerology screen; both outcomes end in
 * onAdStateChanged, so the presenter reacts whether or not an ad exists.
 */
package app.astrology.ui

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Stores the loaded ad on the fragment and attaches its listener. Failures only notify the
 * presenter.
 */
class NumerologyAdLoadCallback(val fragment: NumerologyFragment) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        fragment.rewardedAd = ad
        // The listener is attached before the presenter is notified, so the stored ad already has
        // it.
        fragment.rewardedAd?.setFullScreenContentCallback(fragment.adListener)
        fragment.presenter.onAdStateChanged()
    }

    override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
        fragment.presenter.onAdStateChanged()
    }
}
