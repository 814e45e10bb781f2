/*
 * Stand-in for Google Maps' map delegate (IGoogleMapDelegate, the field GoogleMap.delegate). It keeps the listeners,
 * the markers and the camera. click(location) is a tap on the map, delivered to the click listener.
 */
package com.google.android.gms.maps.internal;

import android.util.Pair;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.internal.MarkerDelegate;

import java.util.ArrayList;
import java.util.List;

public final class MapDelegate {
    public final List<MarkerDelegate> markers = new ArrayList<>();
    public OnMapClickListenerWrapper clickListener;
    public OnMarkerDragListenerWrapper dragListener;
    public LatLng cameraTarget = new LatLng(0.0, 0.0);
    public float cameraZoom = 0f;

    public void setOnMapClickListener(OnMapClickListenerWrapper listener) {
        clickListener = listener;
    }

    /**
     * This stub stores the drag listener but never calls it, as nothing here drags a marker; the
     * SDK calls it when a draggable marker is dragged.
     */
    public void setOnMarkerDragListener(OnMarkerDragListenerWrapper listener) {
        dragListener = listener;
    }

    public MarkerDelegate addMarker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        MarkerDelegate marker = new MarkerDelegate(markers, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(IObjectWrapper update) {
        Pair<LatLng, Float> camera = ObjectWrapper.unwrap(update);
        cameraTarget = camera.first;
        cameraZoom = camera.second;
    }

    public void click(LatLng location) {
        OnMapClickListenerWrapper listener = clickListener;
        if (listener != null) {
            listener.listener.onMapClick(location);
        }
    }
}
