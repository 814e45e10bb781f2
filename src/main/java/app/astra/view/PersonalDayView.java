/*
 * Calls the personal day presenter makes on its screen: progress, showing a feature, errors, the
 * floating button, and the rewarded ad and locked states.
 */
package app.astra.view;

import com.ixvonia.astra.model.pojo.FeatureItem;

/**
 * The personal day screen, as its presenter drives it.
 */
public interface PersonalDayView {

    void showProgress();
    void hideProgress();
    void showFeature(FeatureItem item);
    void showConnectionError();
    void hideFab();
    void showFab();
    void loadAd();
    void showRewardedAd();
    void showLocked();
}
