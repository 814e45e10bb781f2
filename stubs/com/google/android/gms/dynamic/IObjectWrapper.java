/*
 * Stand-in for Play services' IObjectWrapper as the camera update factory delegate returns it and the map delegate's
 * moveCamera takes it (what a CameraUpdate wraps): here a plain class with the target and zoom.
 */
package com.google.android.gms.dynamic;

import com.google.android.gms.maps.model.LatLng;

public final class IObjectWrapper {
    public final LatLng target;
    public final float zoom;

    public IObjectWrapper(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
