package ui;

import java.util.Date;

/**
 * The settings screen; the default members are the presenter's and the time result handler's
 * names for the fragment's members.
 */
public interface PreferencesView {

    void openWelcome();
    void showNotificationTime(Date date);
    void showPreferencesUpdated();
    void showConnectionError();
    void onPredictionsDisabled();
    void onDownloadRequested();
    void onPredictionTimeChanged(long epoch);
    void cancelDownload();

    default void cancelAlarm() {
        onPredictionsDisabled();
    }

    default void cancelScheduledNotifications() {
        cancelDownload();
    }

    default void enableAlarmReceiver() {
        onDownloadRequested();
    }

    default void scheduleNotification(long epoch) {
        onPredictionTimeChanged(epoch);
    }

    default void close() {
        openWelcome();
    }

    default void showTimePicker() {
        openWelcome();
    }

    default void showTime(Date date) {
        showNotificationTime(date);
    }

    default void showTimeError() {
        showConnectionError();
    }
}
