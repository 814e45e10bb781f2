/*
 * Stand-in for Google Maps' SupportMapFragment lifecycle delegate (a MapLifecycleDelegate): fragmentDelegate = the
 * fragment delegate.
 */
package com.google.android.gms.maps.internal;

public final class MapLifecycleDelegate {
    public final MapFragmentDelegate fragmentDelegate;

    public MapLifecycleDelegate(MapFragmentDelegate delegate) {
        this.fragmentDelegate = delegate;
    }
}
