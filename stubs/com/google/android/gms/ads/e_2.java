/* Stand-in for Google Mobile Ads' LoadAdError (minified com.google.android.gms.ads.e_2): an AdError from a load. */
package com.google.android.gms.ads;

public class e_2 extends a_2 {
    public e_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
