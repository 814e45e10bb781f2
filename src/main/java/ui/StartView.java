/*
 * Callbacks a presenter uses to route the main screen, show progress and change the prediction
 * notification time.
 */
package ui;

/**
 * The main screen.
 */
public interface StartView {

    void openWelcome();
    void setupPager();
    void showProgress();
    void hideProgress();
    void startPredictionDownload();
    void onPredictionTimeChanged(long newTime);
    void closeView();
    void clearNotificationTime();
}
