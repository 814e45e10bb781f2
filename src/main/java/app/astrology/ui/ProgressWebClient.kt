/*
 * Hides the owner's progress view once the WebView finishes a page, so the owner's binding must
 * already be set by then.
 */
package app.astrology.ui

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class ProgressWebClient(private val owner: SpotifyPopupHolder) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        owner.binding.progressView.visibility = View.GONE
    }
}
