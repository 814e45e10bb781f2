/*
 * Shows HTML in a WebView, or hides the progress view and shows an error view. presenter and
 * binding are lateinit and must be assigned before either method runs.
 */
package app.astrology.ui

import android.app.Activity
import android.view.View
import app.ui.binding.PredictionWebBinding
import contract.SpotifyContract
import ui.SpotifyView

class SpotifyPopupHolder(val activity: Activity) : SpotifyView {

    lateinit var presenter: SpotifyContract
    lateinit var binding: PredictionWebBinding

    override fun showHtml(html: String) {
        // A null base URL loads the page as about:blank, so relative links in the HTML have
        // nothing to resolve against.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun showError() {
        binding.progressView.visibility = View.GONE
        binding.spotifyError.visibility = View.VISIBLE
    }
}
