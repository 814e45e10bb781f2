/*
 * Calls from a sign's page to its presenter: unlock and ad events, score rows by position, opening
 * or saving a sign, day selection, sharing, the speech and playlist buttons, and teardown.
 */
package contract;

import android.content.Context;
import ui.ScoreHolder;

/**
 * Presenter of the horoscope page of one sign.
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
    void onSpeechClick();
    void onSpotifyClick();
    void selectDay(boolean withNotifications, int day);
    void share(Context ctx);
    void onDestroy();

    /** The page's ad load ended, loaded or failed (PredictionAdLoadCallback). */
    void onAdLoadHandled();
}
