/* Stand-in for Google Maps' Marker (minified o5.a_2): a = its delegate, a() / getPosition() = the position. */
package o5;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public final MarkerDelegate a;

    public a_2(MarkerDelegate delegate) {
        this.a = delegate;
    }

    public LatLng a() {
        return a.position;
    }

    public LatLng getPosition() {
        return a.position;
    }
}
