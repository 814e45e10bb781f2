/* Stand-in for Google Maps' camera update (the IObjectWrapper e5.b_2 that CameraUpdateFactory returns): target and zoom. */
package e5;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public final LatLng target;
    public final float zoom;

    public b_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
