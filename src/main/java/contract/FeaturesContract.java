/*
 * Calls from the features view to its presenter: unlock and ad events, loading for a date, item
 * count and per-position binding for the list, and onDestroy at teardown.
 */
package contract;

import java.util.Date;
import ui.FeatureHolder;

/**
 * Presenter of the numerology features screen.
 */
public interface FeaturesContract {

    void onUnlocked();
    void requestUnlock();
    void onAdClosed();
    void onAdFailed();
    int getItemCount();
    void loadFeatures(Date date);
    void bindFeature(FeatureHolder holder, int position);
    void onDestroy();

    /**
     * An ad load has ended (loaded or not) or a loaded ad failed to show: the fragment's ad callbacks call
     * this on success too, so it only ends the loading state and shows no error.
     */
    void onAdStateChanged();
}
