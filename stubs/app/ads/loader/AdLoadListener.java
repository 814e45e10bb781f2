/*
 * Stand-in for Google Mobile Ads' load callback under the name app.ads.loader.AdLoadListener: the same callback
 * as u4.b_2 with the SDK's readable names (onLoaded, onLoadFailed), so ConsentHelper.load takes either.
 */
package app.ads.loader;

public abstract class AdLoadListener extends u4.b_2 {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(com.google.android.gms.ads.LoadAdError loadAdError);

    @Override
    public final void b(Object ad) {
        onLoaded(ad);
    }

    @Override
    public final void a(com.google.android.gms.ads.LoadAdError error) {
        onLoadFailed(error);
    }
}
