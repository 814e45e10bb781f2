/*
 * Receives the rewarded-ad load result for PersonalDayFragment: a loaded ad is kept with the
 * fragment's listener attached, and success or failure both prompt the presenter.
 */
package app.astrology.ui

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class InterstitialLoadCallback(val fragment: PersonalDayFragment) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
        fragment.presenter.onAdStateChanged()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Stored before the presenter is notified, so a show request that follows finds the ad.
        fragment.interstitialAd = ad
        fragment.interstitialAd?.setFullScreenContentCallback(fragment.adListener)
        fragment.presenter.onAdStateChanged()
    }
}
