/* Stand-in for Google Maps' CameraUpdateFactory: delegate = its CameraUpdateFactoryDelegate, set from the start. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.CameraUpdateFactoryDelegate;

public final class CameraUpdateFactory {
    public static final CameraUpdateFactoryDelegate delegate = new CameraUpdateFactoryDelegate();

    private CameraUpdateFactory() {
    }
}
