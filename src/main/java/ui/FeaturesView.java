/*
 * Callbacks a presenter drives on the numerology screen: progress, error, the floating button's
 * size and both kinds of ad.
 */
package ui;

/**
 * The numerology features screen.
 */
public interface FeaturesView {

    void start();
    void showProgress();
    void hideProgress();
    void showError();
    void extendFab();
    void shrinkFab();
    void showInterstitialAd();
    void showRewardedAd();
}
