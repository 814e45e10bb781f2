/*
 * Stand-in for Google Mobile Ads' RewardedAd (minified u4.a_2): b(callback) = setFullScreenContentCallback,
 * c(activity, listener) = show. Showing grants the reward to the listener and then reports the dismissal to
 * the content callback. As in the SDK, an ad shows once; showing it again, or on a finishing activity, reports
 * a failure to show instead.
 */
package u4;

import android.app.Activity;

public class a_2 {
    private g4.h_2 contentCallback;
    private boolean shown;

    public void b(g4.h_2 callback) {
        contentCallback = callback;
    }

    public void c(Activity activity, g4.l_2 rewardListener) {
        g4.h_2 callback = contentCallback;
        if (shown || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.b(new com.google.android.gms.ads.AdError(shown ? 1 : 4, shown ? "The ad has already been shown." : "The activity is not available.",
                        "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        rewardListener.D(new g5.mg0("reward", 1));
        if (callback != null) {
            callback.a();
        }
    }
}
