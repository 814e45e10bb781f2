/*
 * Stand-in for Google Maps' GoogleMap (minified m5.a_2): a = its delegate; b_2 = OnMapClickListener (M = onMapClick),
 * a_3 = OnMarkerDragListener (B = start, e = drag, f = end).
 */
package m5;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    public final MapDelegate a;

    public a_2(MapDelegate delegate) {
        this.a = delegate;
    }

    public interface b_2 {
        void M(LatLng location);
    }

    public interface a_3 {
        void B(com.google.android.gms.maps.model.Marker marker);

        void e(com.google.android.gms.maps.model.Marker marker);

        void f(com.google.android.gms.maps.model.Marker marker);
    }
}
