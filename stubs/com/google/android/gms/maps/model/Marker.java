/* Stand-in for Google Maps' Marker (com.google.android.gms.maps.model.Marker): delegate = its marker delegate. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.internal.MarkerDelegate;

public final class Marker {
    public final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        return delegate.position;
    }
}
