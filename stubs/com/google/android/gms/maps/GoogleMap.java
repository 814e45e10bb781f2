/*
 * Stand-in for Google Maps' GoogleMap: delegate = its map delegate; OnMapClickListener (onMapClick) and
 * OnMarkerDragListener (onMarkerDragStart, onMarkerDrag, onMarkerDragEnd).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {
    public final MapDelegate delegate;

    public GoogleMap(MapDelegate delegate) {
        // The SDK checks that the delegate is not null; this stub stores null as given.
        this.delegate = delegate;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng location);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
