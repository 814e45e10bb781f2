package app.astrology.ui

import app.ads.loader.AdLoadListener
import app.ads.loader.LoadedAd

/**
 * The presenter is notified on both failure and success, so it always learns how the load ended.
 */
class InterstitialLoadCallback(val fragment: PersonalDayFragment) : AdLoadListener() {
    override fun onLoadFailed(loadAdError: com.google.android.gms.ads.LoadAdError) {
        fragment.presenter.onAdStateChanged()
    }

    override fun onLoaded(obj: Any) {
        // The event listener is attached before the presenter is told, so an ad it chooses to show
        // already reports dismissal.
        fragment.interstitialAd = obj as LoadedAd
        fragment.interstitialAd?.setEventListener(fragment.adListener)
        fragment.presenter.onAdStateChanged()
    }
}
