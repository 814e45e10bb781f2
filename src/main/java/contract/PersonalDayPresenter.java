/*
 * Calls from the personal day view: unlock and ad events, loadDay for a date, and onDestroy at
 * teardown.
 */
package contract;

import java.util.Date;

/**
 * Presenter of the personal day screen.
 */
public interface PersonalDayPresenter {

    void onUnlocked();
    void requestUnlock();
    void onAdClosed();
    void onAdFailed();
    void loadDay(Date date);
    void onDestroy();

    /**
     * An ad load has ended (loaded or not) or a loaded ad failed to show: the fragment's ad callbacks call
     * this on success too, so it only ends the loading state and shows no error.
     */
    void onAdStateChanged();
}
