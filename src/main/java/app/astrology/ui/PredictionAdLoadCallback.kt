/*
 * Handles a rewarded ad load for the prediction page: a loaded ad is stored on the fragment, and
 * either outcome calls onAdLoadHandled so the presenter continues.
 */
package app.astrology.ui

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class PredictionAdLoadCallback(val fragment: PredictionFragment) : RewardedAdLoadCallback() {
    /**
     * Nothing is stored on failure, so the fragment's ad field keeps its previous value.
     */
    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
        fragment.presenter.onAdLoadHandled()
    }

    /**
     * The listener is set before onAdLoadHandled runs, and both failure and success call
     * onAdLoadHandled.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        fragment.mRewardedAd = ad
        fragment.mRewardedAd?.setFullScreenContentCallback(fragment.mAdListener)
        fragment.presenter.onAdLoadHandled()
    }
}
