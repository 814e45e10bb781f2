/*
 * Stand-in for Google Mobile Ads' AdRequest and AdRequest.Builder (com.google.android.gms.ads.AdRequest); nothing
 * is set on it. The app calls the constructor that Builder.build() calls, so it is public here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
