/*
 * When the popup is dismissed, loads about:blank into the embedded web view, which replaces the
 * page that was shown. It then tells the presenter to tear down through onDestroy.
 */
package app.astrology.ui;

import android.widget.PopupWindow;
import kotlin.jvm.internal.Intrinsics;


public final class SpotifyDismissListener implements PopupWindow.OnDismissListener {
    public final SpotifyPopupHolder spotifyView;

    public SpotifyDismissListener(SpotifyPopupHolder spotifyView) {
        this.spotifyView = spotifyView;
    }

    @Override
    public void onDismiss() {
        Intrinsics.checkNotNullParameter(spotifyView, "$spotifyView");
        // The binding is checked first; if it is missing, dismissal throws and the presenter is
        // never reached.
        if (spotifyView.binding != null) {
            spotifyView.binding.webView.loadUrl("about:blank");
            if (spotifyView.presenter != null) {
                spotifyView.presenter.onDestroy();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }
}
