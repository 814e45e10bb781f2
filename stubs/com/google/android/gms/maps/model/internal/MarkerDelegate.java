/*
 * Stand-in for Google Maps' marker delegate (IMarkerDelegate, the field Marker.delegate): holds the marker's options
 * on its map; remove() takes it off.
 */
package com.google.android.gms.maps.model.internal;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public final class MarkerDelegate {
    private final List<MarkerDelegate> markers;
    /**
     * Fixed at creation here; in the SDK a marker's position changes with setPosition or a drag.
     */
    public final LatLng position;
    public final String title;
    public final boolean draggable;

    public MarkerDelegate(List<MarkerDelegate> markers, MarkerOptions options) {
        this.markers = markers;
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
    }

    public void remove() {
        markers.remove(this);
    }
}
