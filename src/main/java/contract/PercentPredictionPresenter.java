package contract;

import android.content.Context;
import ui.ScoreHolder;

/**
 * Presenter of the horoscope page of one sign; the default members are the names the fragment and
 * the score adapter call.
 */
public interface PercentPredictionPresenter {

    void onUnlocked();
    void requestUnlock();
    void onAdClosed();
    void onAdFailed();
    int getItemCount();
    void bindScore(ScoreHolder holder, int position);
    void openSign(boolean isLocalSign, Context ctx);
    void onSignSaved();
    void showDescription();
    void openSignDetails();
    void selectDay(boolean withNotifications, int day);
    void share(Context ctx);
    void onDestroy();

    default void onSubscriptionUpdated() {
        onUnlocked();
    }

    default void observeReviewTask() {
        onAdClosed();
    }

    default void watchAdNotViewed() {
        onAdFailed();
    }

    /** The page's ad load ended, loaded or failed (PredictionAdLoadCallback). */
    void onAdLoadHandled();

    default void onViewCreated(boolean isLocalSign, Context ctx) {
        openSign(isLocalSign, ctx);
    }

    default void onTabSelected(boolean withNotifications, int day) {
        selectDay(withNotifications, day);
    }

    default void onSpotifyClick() {
        openSignDetails();
    }

    /** The watch-ad button: shows the loaded rewarded ad (the share button calls share itself). */
    default void onAdNotWatched(Context ctx) {
        requestUnlock();
    }

    default void onSpeechClick() {
        showDescription();
    }

    default void onReviewClick() {
        onSignSaved();
    }

    default void onAdWatchingLater() {
        requestUnlock();
    }

    default void onBindItem(ScoreHolder holder, int position) {
        bindScore(holder, position);
    }
}
