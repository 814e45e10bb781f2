/*
 * Stand-in for Google Maps' SupportMapFragment. The map exists from onAttach on (callbacks queued before that are
 * answered then); its view is a plain frame in which a tap becomes a latitude/longitude, linear over the view
 * (left edge -180, right edge +180, top +90, bottom -90), handed to the map's click listener.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.MapDelegate;
import com.google.android.gms.maps.internal.MapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycle;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    public final MapLifecycle mapLifecycle = new MapLifecycle();
    private final GoogleMap map = new GoogleMap(new MapDelegate());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mapLifecycle.delegate == null) {
            mapLifecycle.delegate = new MapLifecycleDelegate(new MapFragmentDelegate(map));
            List<OnMapReadyCallback> pending = new ArrayList<>(mapLifecycle.pendingCallbacks);
            mapLifecycle.pendingCallbacks.clear();
            for (OnMapReadyCallback callback : pending) {
                callback.onMapReady(map);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && v.getWidth() > 0 && v.getHeight() > 0) {
                // The SDK's map uses a Mercator projection, so latitude is not linear in y there;
                // here a tap at half the width and a quarter of the height gives (45, 0).
                double lon = -180.0 + 360.0 * event.getX() / v.getWidth();
                double lat = 90.0 - 180.0 * event.getY() / v.getHeight();
                // Without the cap, a tap at the full width would give 180, which LatLng wraps to
                // -180.
                map.delegate.click(new LatLng(lat, Math.min(lon, 179.999999)));
                v.performClick();
            }
            return true;
        });
        return view;
    }
}
