/*
 * Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads.LoadAdError): an AdError from a load
 * (the SDK's constructor also takes a cause and response info, which nothing here has).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
