/* Stand-in for Google Maps' CameraUpdateFactory delegate (minified d.g_2.a): s3 = newLatLngZoom. */
package d;

import com.google.android.gms.maps.model.LatLng;

public final class g_2 {
    public static final g_2 a = new g_2();

    public e5.b_2 s3(LatLng target, float zoom) {
        return new e5.b_2(target, zoom);
    }
}
