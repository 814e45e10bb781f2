/*
 * Stand-in for Google Maps' deferred lifecycle helper of SupportMapFragment (the field mapLifecycle): delegate = the
 * lifecycle delegate, null until the fragment is attached; pendingCallbacks = map-ready callbacks queued until then.
 */
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

public final class MapLifecycle {
    public MapLifecycleDelegate delegate;
    public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
}
