/*
 * Stand-in for Google Maps' map delegate (IGoogleMapDelegate, the field m5.a_2.a). It keeps the listeners, the
 * markers and the camera: D0 = setOnMapClickListener, W0 = setOnMarkerDragListener, k1 = addMarker, G0 = moveCamera.
 * click(lat, lon) is a tap on the map, delivered to the click listener.
 */
package m5;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.internal.MarkerDelegate;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegate {
    public final List<MarkerDelegate> markers = new ArrayList<>();
    public h_2 clickListener;
    public i_2 dragListener;
    public LatLng cameraTarget = new LatLng(0.0, 0.0);
    public float cameraZoom = 0f;

    public void D0(h_2 listener) {
        clickListener = listener;
    }

    public void W0(i_2 listener) {
        dragListener = listener;
    }

    public MarkerDelegate k1(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        MarkerDelegate marker = new MarkerDelegate(markers, options);
        markers.add(marker);
        return marker;
    }

    public void G0(IObjectWrapper update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
    }

    public void click(LatLng location) {
        h_2 listener = clickListener;
        if (listener != null) {
            listener.listener.M(location);
        }
    }
}
