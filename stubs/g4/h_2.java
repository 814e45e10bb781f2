/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (minified g4.h_2): a() = the ad was dismissed,
 * b(AdError) = it failed to show. Both do nothing unless overridden, as in the SDK.
 */
package g4;

public abstract class h_2 {
    public void a() {
    }

    public void b(com.google.android.gms.ads.AdError error) {
    }
}
