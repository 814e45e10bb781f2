/*
 * Calls a presenter makes on one sign's page. Paired show and hide calls toggle sections. Setters
 * fill in the sign's icon, dates, name and greeting, and other calls trigger speech, a review
 * request, a popup and the rewarded ad.
 */
package app.astra.view;

/**
 * The horoscope page of one sign.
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
    void showLocked();
    void showContent();
    void showSignSelection();
    void hideSignSelection();
    void setZodiacIcon(int zodiacId);
    void setSignDates(String value);
    void setSignName(String value);
    /**
     * Unlike showDescription(), which only toggles visibility, this overload supplies the text.
     */
    void showDescription(String value);
    void setHelloText(String value);
    void speakText(String message);
    void requestReview();
    void showSpotifyPopup(int id);
    void openRewardedAd();
    void showRewardedAd();
}
