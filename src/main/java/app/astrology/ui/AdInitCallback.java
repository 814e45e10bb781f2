package app.astrology.ui;

import adinit.InitListener;
import adinit.InitStatus;

import ads.ConsentHelper;

import android.content.Context;


import request.RequestParams;
import kotlin.jvm.internal.Intrinsics;

public final class AdInitCallback implements InitListener {
    public final PersonalDayFragment owner;

    public AdInitCallback(PersonalDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialized(final InitStatus status) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Context context = owner.requireContext();
        RequestParams.Builder builder = new RequestParams.Builder();
        InterstitialLoadCallback adLoadCallback = new InterstitialLoadCallback(owner);

        // The status is not inspected. The interstitial request is made anyway, using a builder
        // with nothing set.
        ConsentHelper.load(context, "ca-app-pub-0000000000000000/0000000000", new RequestParams(builder), adLoadCallback);
    }
}
