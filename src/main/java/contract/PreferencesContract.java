/*
 * The settings view calls start, then forwards resume, time, profile and switch events.
 */
package contract;

/**
 * Presenter of the settings screen.
 */
public interface PreferencesContract {

    void start();
    void onResume();
    void onDestroy();
    void onNotificationTimeClicked();
    void editUserData();
    void setNotificationTime(int hour, int minute);
    void onDailyPredictionChanged(boolean newValue);
}
