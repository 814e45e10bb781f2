/*
 * Starts a rewarded-ad load once the mobile ads SDK has initialized, for one of two fragments. The
 * constructor records which fragment it is, numerology as kind 0 or prediction as kind 1. On
 * completion the matching branch loads with that fragment's context and passes a load callback
 * bound to the same fragment. The initialization status is not read, so loading starts whatever
 * the status reports.
 */
package app.astrology.ui;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

import com.google.android.gms.ads.rewarded.RewardedAd;

import android.content.Context;


import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback implements OnInitializationCompleteListener {
    public final int kind;
    public final Object owner;

    public AdLoadCallback(NumerologyFragment owner) {
        kind = 0;
        this.owner = owner;
    }

    public AdLoadCallback(PredictionFragment owner) {
        kind = 1;
        this.owner = owner;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // kind decides which cast of owner is valid; the two constructors keep kind and owner
        // matched, so the cast in the chosen branch holds.
        switch (kind) {
            case 0: {
                NumerologyFragment owner = (NumerologyFragment) this.owner;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.requireContext();
                AdRequest.Builder builder = new AdRequest.Builder();
                NumerologyAdLoadCallback adLoadCallback = new NumerologyAdLoadCallback(owner);
                RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest(builder), adLoadCallback);
                return;
            }
            case 1: {
                PredictionFragment owner = (PredictionFragment) this.owner;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context context = owner.requireContext();
                AdRequest.Builder builder = new AdRequest.Builder();
                PredictionAdLoadCallback adLoadCallback = new PredictionAdLoadCallback(owner);
                // The request is built the same way in both branches, and only the load callback
                // differs, so each load result goes back to the fragment that started it.
                RewardedAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest(builder), adLoadCallback);
                return;
            }
        }
    }
}
