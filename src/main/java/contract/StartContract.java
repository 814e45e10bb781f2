/*
 * The main view calls start and onDestroy, and asks for the notification settings.
 */
package contract;

/**
 * Presenter of the main screen; start and onResultCanceled answer the profile form's result.
 */
public interface StartContract {

    void start();
    void onDestroy();
    void onResultCanceled();
    void loadNotificationSettings();
}
