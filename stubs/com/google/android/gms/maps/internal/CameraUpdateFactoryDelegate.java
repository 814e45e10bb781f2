/*
 * Stand-in for Google Maps' camera update factory delegate (ICameraUpdateFactoryDelegate, the field
 * CameraUpdateFactory.delegate): the update is Play services' ObjectWrapper around the target and zoom.
 */
package com.google.android.gms.maps.internal;

import android.util.Pair;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactoryDelegate {
    public IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
        return ObjectWrapper.wrap(Pair.create(target, zoom));
    }
}
