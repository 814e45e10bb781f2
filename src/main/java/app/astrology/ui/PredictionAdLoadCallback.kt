package app.astrology.ui

import app.ads.loader.AdLoadListener
import app.ads.loader.LoadedAd

class PredictionAdLoadCallback(val fragment: PredictionFragment) : AdLoadListener() {
    override fun onLoadFailed(loadAdError: com.google.android.gms.ads.e_2) {
        fragment.presenter.onAdLoadHandled()
    }

    /**
     * The listener is set before onAdLoadHandled runs, and both failure and success call
     * onAdLoadHandled.
     */
    override fun onLoaded(obj: Any) {
        fragment.mConsentHelper = obj as consent.ConsentHelper
        fragment.mConsentHelper?.setEventListener(fragment.mAdListener)
        fragment.presenter.onAdLoadHandled()
    }
}
