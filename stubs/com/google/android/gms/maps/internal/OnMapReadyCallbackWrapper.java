/* Stand-in for Google Maps' wrapper of an OnMapReadyCallback handed to getMapAsync. */
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class OnMapReadyCallbackWrapper {
    public final OnMapReadyCallback callback;

    public OnMapReadyCallbackWrapper(OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
