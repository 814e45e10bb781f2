package app.astrology.ui;

import adinit.InitListener;
import adinit.InitStatus;

import ads.ConsentHelper;

import android.content.Context;

import intrinsics.NullCheckKt;

import request.RequestParams;

/**
 * kind 0 serves NumerologyFragment and kind 1 serves PredictionFragment. Each one starts an ad
 * load once initialisation reports back.
 */
public final class AdLoadCallback implements InitListener {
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
    public void onInitialized(InitStatus status) {
        switch (kind) {
            case 0: {
                NumerologyFragment owner = (NumerologyFragment) this.owner;

                NullCheckKt.checkNotNullParameter(owner, "this$0");
                Context context = owner.requireContext();
                // The request is built from a fresh builder with nothing set on it.
                RequestParams.Builder builder = new RequestParams.Builder();
                NumerologyAdLoadCallback adLoadCallback = new NumerologyAdLoadCallback(owner);
                // The status is never inspected, so a load is tried whatever initialisation
                // reported.
                ConsentHelper.load(context, "ca-app-pub-0000000000000000/0000000000", new RequestParams(builder), adLoadCallback);
                return;
            }
            case 1: {
                PredictionFragment owner = (PredictionFragment) this.owner;

                NullCheckKt.checkNotNullParameter(owner, "this$0");
                Context context = owner.requireContext();
                RequestParams.Builder builder = new RequestParams.Builder();
                PredictionAdLoadCallback adLoadCallback = new PredictionAdLoadCallback(owner);
                ConsentHelper.load(context, "ca-app-pub-0000000000000000/0000000000", new RequestParams(builder), adLoadCallback);
                return;
            }
        }
    }
}
