package app.astrology.ui

import android.webkit.WebView
import android.webkit.WebViewClient

class ProgressWebClient(private val owner: SpotifyPopupHolder) : WebViewClient() {

    /**
     * Runs after every finished page load. owner.binding must be assigned by then.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        androidx.lifecycle.b_2.a(owner.binding.progressView)
    }
}
