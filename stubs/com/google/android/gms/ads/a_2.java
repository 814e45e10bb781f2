/* Stand-in for Google Mobile Ads' AdError (minified com.google.android.gms.ads.a_2): code, message, domain. */
package com.google.android.gms.ads;

public class a_2 {
    public final int code;
    public final String message;
    public final String domain;

    public a_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain + " " + code + ": " + message;
    }
}
