/*
 * Callbacks the settings screen implements; scheduleNotification takes the alarm time as an epoch
 * long.
 */
package ui;

import java.util.Date;

/**
 * The settings screen.
 */
public interface PreferencesView {

    void openWelcome();
    void showNotificationTime(Date date);
    void showPreferencesUpdated();
    void showConnectionError();
    void cancelAlarm();
    void onDownloadRequested();
    void scheduleNotification(long epoch);
    void cancelDownload();
}
