package app.astra.view;

/**
 * The horoscope page of one sign; the default members are the names the presenter, its steps and
 * the sign header handler use for the fragment's members.
 */
public interface PredictionView {

    void start();
    void showProgress();
    void hideProgress();
    void showConnectionError();
    void showDescription();
    void hideDescription();
    void showPercents();
    void hidePercents();
    void showSpeechButton();
    void hideSpeechButton();
    void showErrorView();
    void hideErrorView();
    void showPlayButton();
    void hidePlayButton();
    void setZodiacIcon(int zodiacId);
    void setPredictionText(String value);
    void setSpotifyText(String value);
    void setHeaderText(String value);
    void setHelloText(String value);
    void speakText(String message);
    void requestReview();
    void showSpotifyPopup(int id);
    void openRewardedAd();
    void showInterstitialAd();

    default void setSignImage(int signId) {
        setZodiacIcon(signId);
    }

    default void openSign(int signId) {
        showSpotifyPopup(signId);
    }

    default void showName(String name) {
        setHelloText(name);
    }

    default void setSignName(String name) {
        setSpotifyText(name);
    }

    default void setSignDates(String dates) {
        setPredictionText(dates);
    }

    default void showSignSelection() {
        showPlayButton();
    }

    default void hideSignSelection() {
        hidePlayButton();
    }

    default void showPrediction() {
        requestReview();
    }

    default void showLocked() {
        showErrorView();
    }

    default void showRewardedAd() {
        showInterstitialAd();
    }

    default void hideContent() {
        openRewardedAd();
    }

    default void clearPrediction() {
        hideDescription();
    }

    default void clearScores() {
        hidePercents();
    }

    default void clearDescription() {
        hideSpeechButton();
    }

    default void showHeader() {
        showDescription();
    }

    default void showBody() {
        showPercents();
    }

    default void showFooter() {
        showSpeechButton();
    }

    default void showContent() {
        hideErrorView();
    }

    default void showDescription(String text) {
        setHeaderText(text);
    }
}
