/*
 * Stand-in for Google Maps' marker delegate (IMarkerDelegate, the field o5.a_2.a): holds the marker's options on
 * its map; n() = remove.
 */
package o5;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class MarkerDelegate {
    private final List<MarkerDelegate> markers;
    public final LatLng position;
    public final String title;
    public final boolean draggable;

    public MarkerDelegate(List<MarkerDelegate> markers, b_2 options) {
        this.markers = markers;
        this.position = options.o;
        this.title = options.p;
        this.draggable = options.u;
    }

    public void n() {
        markers.remove(this);
    }
}
