package app.astra.view;

import com.ixvonia.astra.model.pojo.FeatureItem;

/**
 * The personal day screen, as its presenter drives it; the second group of names are the
 * presenter's words for the fragment's members.
 */
public interface PersonalDayView {

    void showProgress();
    void hideProgress();
    void showFeature(FeatureItem item);
    void showConnectionError();
    void hideFab();
    void showFab();
    void loadAd();
    void showAd();

    default void showLocked() {
        showFab();
    }

    default void showContent() {
        hideFab();
    }

    default void showRewardedAd() {
        showAd();
    }

    default void hideContent() {
        loadAd();
    }
}
