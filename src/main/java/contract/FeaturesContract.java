package contract;

import java.util.Date;
import ui.FeatureHolder;

/**
 * Presenter of the numerology features screen; the default members are the names the fragment,
 * its click handler and the feature adapter call.
 */
public interface FeaturesContract {

    void onUnlocked();
    void requestUnlock();
    void onAdClosed();
    void onAdFailed();
    int getItemCount();
    void onDateSelected(Date date);
    void bindFeature(FeatureHolder holder, int position);
    void onDestroy();

    default void loadFeatures(Date date) {
        onDateSelected(date);
    }

    default void onRewardEarned() {
        onUnlocked();
    }

    default void onAdFinished() {
        onAdClosed();
    }

    /**
     * An ad load has ended (loaded or not) or a loaded ad failed to show: the fragment's ad callbacks call
     * this on success too, so it only ends the loading state and shows no error.
     */
    void onAdStateChanged();

    default void onButtonClick() {
        requestUnlock();
    }

    default int featureCount() {
        return getItemCount();
    }
}
