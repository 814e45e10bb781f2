/*
 * Stand-in for Google Maps' map fragment delegate (IMapFragmentDelegate, MapLifecycleDelegate.fragmentDelegate):
 * getMapAsync answers at once.
 */
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.GoogleMap;

public final class MapFragmentDelegate {
    public final GoogleMap map;

    public MapFragmentDelegate(GoogleMap map) {
        this.map = map;
    }

    public void getMapAsync(OnMapReadyCallbackWrapper callback) {
        callback.callback.onMapReady(map);
    }
}
