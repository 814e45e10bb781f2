/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback (minified u4.b_2): b(ad) = loaded, a(LoadAdError) = failed. */
package u4;

public abstract class b_2 {
    public abstract void b(Object ad);

    public abstract void a(com.google.android.gms.ads.LoadAdError error);
}
