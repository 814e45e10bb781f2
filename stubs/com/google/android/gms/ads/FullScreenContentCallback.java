/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads): the ad was dismissed,
 * or it failed to show. Both do nothing unless overridden, as in the SDK.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
