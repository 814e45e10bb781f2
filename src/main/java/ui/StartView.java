package ui;

/**
 * The main screen; the default members are the presenter's and the start result handler's names
 * for the activity's members.
 */
public interface StartView {

    void openWelcome();
    void setupPager();
    void showProgress();
    void hideProgress();
    void startPredictionDownload();
    void onPredictionTimeChanged(long newTime);
    void closeView();
    void cancelDownload();

    default void showNotificationSettingsLoading() {
        showProgress();
    }

    default void openSettings() {
        closeView();
    }

    default void showSettings() {
        setupPager();
    }

    default void showNotificationEnabled() {
        startPredictionDownload();
    }

    default void clearNotificationTime() {
        cancelDownload();
    }

    default void showNotificationTime(long time) {
        onPredictionTimeChanged(time);
    }

    default void showLoadError() {
        openWelcome();
    }
}
