package ui;

/**
 * The numerology features screen; the default members are the presenter's names for the
 * fragment's members.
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

    default void showLocked() {
        extendFab();
    }

    default void showContent() {
        shrinkFab();
    }

    default void hideContent() {
        showInterstitialAd();
    }
}
