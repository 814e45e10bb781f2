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
        void B(o5.a_2 marker);

        void e(o5.a_2 marker);

        void f(o5.a_2 marker);
    }
}
