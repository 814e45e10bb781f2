package contract;

/**
 * Presenter of the settings screen; the default members are the names the settings fragment calls.
 */
public interface PreferencesContract {

    void start();
    void onResume();
    void onDestroy();
    void onNotificationTimeClicked();
    void onCloseClicked();
    void setNotificationTime(int hour, int minute);
    void onDailyPredictionChanged(boolean newValue);

    default void setDailyPredictionsEnabled(boolean enabled) {
        onDailyPredictionChanged(enabled);
    }

    default void editUserData() {
        onCloseClicked();
    }
}
