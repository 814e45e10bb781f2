/* Stand-in for Google Maps' wrapper of an OnMapClickListener. */
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.GoogleMap;

public final class OnMapClickListenerWrapper {
    public final GoogleMap.OnMapClickListener listener;

    public OnMapClickListenerWrapper(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }
}
