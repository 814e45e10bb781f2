package contract;

import java.util.Date;

/**
 * Presenter of the personal day screen. app.presenter.PersonalDayPresenter is the same interface;
 * the default members are the names the fragment and its listeners call.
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

    default void onAdStateChanged() {
        onAdFailed();
    }

    default void onRequestFailed() {
        onUnlocked();
    }

    default void onActionClicked() {
        requestUnlock();
    }
}
