/*
 * Stand-in for Google Maps' camera update factory delegate (ICameraUpdateFactoryDelegate, the field
 * CameraUpdateFactory.delegate).
 */
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactoryDelegate {
    public IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
        return new IObjectWrapper(target, zoom);
    }
}
