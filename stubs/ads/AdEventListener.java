/* Stand-in for Google Mobile Ads' FullScreenContentCallback under the name ads.AdEventListener (dismissed / failed). */
package ads;

public interface AdEventListener {
    void onAdViewedOrTimedOut();

    void onAdNotViewed(com.google.android.gms.ads.AdError adError);
}
