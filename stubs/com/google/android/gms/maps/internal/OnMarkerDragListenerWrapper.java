/* Stand-in for Google Maps' wrapper of an OnMarkerDragListener. */
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.GoogleMap;

public final class OnMarkerDragListenerWrapper {
    public final GoogleMap.OnMarkerDragListener listener;

    public OnMarkerDragListenerWrapper(GoogleMap.OnMarkerDragListener listener) {
        this.listener = listener;
    }
}
