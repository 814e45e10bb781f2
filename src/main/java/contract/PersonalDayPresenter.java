package contract;

import java.util.Date;

/**
 * Presenter of the personal day screen; the default members are the names the fragment and its
 * listeners call.
 */
public interface PersonalDayPresenter {

    void onUnlocked();
    void requestUnlock();
    void onAdClosed();
    void onAdFailed();
    void onDateSelected(Date date);
    void onDestroy();

    default void loadDay(Date date) {
        onDateSelected(date);
    }

    default void onAdDismissed() {
        onAdClosed();
    }

    /**
     * An ad load has ended (loaded or not) or a loaded ad failed to show: the fragment's ad callbacks call
     * this on success too, so it only ends the loading state and shows no error.
     */
    void onAdStateChanged();

    default void onRequestFailed() {
        onUnlocked();
    }

    default void onActionClicked() {
        requestUnlock();
    }
}
