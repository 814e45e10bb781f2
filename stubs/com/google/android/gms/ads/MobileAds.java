/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds): initialize. There is no ad
 * network here, so initialisation completes at once and calls the listener back on the calling thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
