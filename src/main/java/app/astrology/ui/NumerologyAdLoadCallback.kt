package app.astrology.ui

/**
 * Stores the loaded ad on the fragment and attaches its listener. Failures only notify the
 * presenter.
 */
class NumerologyAdLoadCallback(val fragment: NumerologyFragment) : u4.b_2() {
    override fun b(ad: Any) {
        fragment.adLoader = ad as u4.a_2
        fragment.adLoader?.b(fragment.adListener)
        fragment.presenter.onAdStateChanged()
    }

    override fun a(error: com.google.android.gms.ads.e_2) {
        fragment.presenter.onAdStateChanged()
    }
}
