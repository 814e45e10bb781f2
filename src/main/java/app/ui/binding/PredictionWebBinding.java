/*
 * Holds the popup's four views as final fields, set once by the subclass constructor from the
 * views it found by id. The parameters run alphabetically by field name, not in layout order, so
 * the subclass passes slot 3 (progressView) first and slot 2 (webView) last.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The playlist popup: title, web view, progress view and the error text. Layout popup_spotify; argument order must match the casts in PopupSpotifyBindingImpl.
 */
public abstract class PredictionWebBinding extends ViewDataBinding {
  public final View progressView;

  public final View spotifyError;

  public final android.widget.TextView title;

  public final android.webkit.WebView webView;

  public PredictionWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressView,
      View spotifyError,
      android.widget.TextView title,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.spotifyError = spotifyError;
    this.title = title;
    this.webView = webView;
  }
}
