/* Stand-in for Google Mobile Ads' FullScreenContentCallback under the name app.ads.AdEventListener. */
package app.ads;

public interface AdEventListener {
    void onAdDismissed();

    void onAdFailedToShow(com.google.android.gms.ads.AdError adError);
}
