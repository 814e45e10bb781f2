/*
 * When the mobile ads SDK reports that initialization is complete, starts loading a rewarded ad
 * for the personal-day fragment and sends the result to an InterstitialLoadCallback bound to that
 * same fragment.
 */
package app.astrology.ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.rewarded.RewardedAd;

import android.content.Context;


import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class AdInitCallback implements OnInitializationCompleteListener {
    public final PersonalDayFragment owner;

    public AdInitCallback(PersonalDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus status) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // requireContext throws if the fragment is no longer attached, so a callback that arrives
        // after detach fails here and no load starts.
        Context context = owner.requireContext();
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialLoadCallback adLoadCallback = new InterstitialLoadCallback(owner);

        RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest(builder), adLoadCallback);
    }
}
