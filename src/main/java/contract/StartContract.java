package contract;

/**
 * Presenter of the main screen; onResultOk and onResultCanceled answer the profile form's result.
 */
public interface StartContract {

    void start();
    void onDestroy();
    void onSettingsClicked();
    void loadNotificationSettings();

    default void onResultOk() {
        start();
    }

    default void onResultCanceled() {
        onSettingsClicked();
    }
}
