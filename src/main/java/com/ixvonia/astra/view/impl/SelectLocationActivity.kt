/*
 * Lets the user pick a location on a Google Map and acts as the view for SelectLocationPresenter.
 * onCreate creates the presenter and requests the map. onMapReady stores the map, registers this
 * activity as the click and marker-drag listener, and only then starts the presenter. Map taps,
 * marker drops and locations reported by the presenter all go through updateLocation, which adds a
 * draggable marker and moves the camera to it at zoom 15. Every call into a map delegate rethrows
 * RemoteException as RuntimeRemoteException.
 */
package com.ixvonia.astra.view.impl

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.LocationProviderImpl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.MapLifecycleDelegate
import com.google.android.gms.maps.internal.OnMapClickListenerWrapper
import com.google.android.gms.maps.internal.OnMapReadyCallbackWrapper
import com.google.android.gms.maps.internal.OnMarkerDragListenerWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import databinding.ActivitySelectLocationBinding
import app.astra.presenter.SelectLocationPresenter
import contract.SelectLocationContract
import app.astrology.ui.ActionClickListener
import app.astrology.ui.ClickHandler
import ui.SelectLocationView
import java.util.Objects

/**
 * The map arrives asynchronously in onMapReady(), so every map-dependent step has to tolerate map still
 * being null.
 */
class SelectLocationActivity : AppCompatActivity(), OnMapReadyCallback, OnMapClickListener, OnMarkerDragListener, SelectLocationView {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivitySelectLocationBinding
    /**
     * Stays null until onMapReady; updateLocation re-reads it and skips the marker and camera work
     * while it is null.
     */
    private var map: GoogleMap? = null
    private lateinit var presenter: SelectLocationContract
    /**
     * Only one marker is kept; onMapClick and onMarkerDragEnd call remove() on the previous one before updateLocation places
     * the next.
     */
    var marker: Marker? = null

    /**
     * Called by the presenter with a resolved position; this is the only place in this class that
     * enables the confirm button.
     */
    override fun onLocationFound(latitude: Double, longitude: Double) {
        updateLocation(LatLng(latitude, longitude))
        binding.confirmButton.isEnabled = true
    }

    override fun onMapClick(location: LatLng) {
        // Copied to a local so the mutable property can be smart-cast to non-null.
        val currentMarker = marker
        if (currentMarker != null) {
            try {
                currentMarker.delegate.remove()
            } catch (e: RemoteException) {
                // RemoteException from the map delegate is rethrown wrapped in RuntimeRemoteException, so the
                // caller fails instead of going on without a marker or camera move.
                throw RuntimeRemoteException(e)
            }
        }
        updateLocation(location)
    }

    /**
     * Worked example: with the map ready, LatLng(48.2, 16.4) yields a draggable marker at that
     * point titled with R.string.placeOfBirth, stored in marker, and the camera jumps there at
     * zoom 15 without animation. With map still null, marker becomes null and the camera does not
     * move.
     */
    fun updateLocation(location: LatLng) {
        val currentMap = map
        val newMarker: Marker?
        if (currentMap != null) {
            val options = MarkerOptions()
            options.position = location
            options.draggable = true
            options.title = getString(R.string.placeOfBirth)
            newMarker = try {
                val markerDelegate = currentMap.delegate.addMarker(options)
                // addMarker can return a null delegate, in which case marker ends up null.
                if (markerDelegate != null) Marker(markerDelegate) else null
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            newMarker = null
        }
        marker = newMarker
        val cameraMap = map
        if (cameraMap != null) {
            val cameraUpdate: IObjectWrapper = try {
                val cameraFactory = CameraUpdateFactory.delegate
                // Throws NullPointerException with this message when the maps factory delegate is
                // not set up; the RemoteException handler does not catch it.
                Preconditions.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized")
                // 15.0f is a street-level zoom on the Google Maps zoom scale.
                val update = cameraFactory.newLatLngZoom(location, 15.0f)
                Objects.requireNonNull(update, "null reference")
                update
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                cameraMap.delegate.moveCamera(cameraUpdate)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    /**
     * Shows only a short toast; no other state changes here.
     */
    override fun showConnectionError() {
        Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    /**
     * onMarkerDragStart and onMarkerDrag are empty; of these three callbacks, only onMarkerDragEnd() changes the marker.
     */
    override fun onMarkerDragStart(draggedMarker: Marker) {
        // Do nothing
    }

    override fun onMarkerDrag(draggedMarker: Marker) {
        // Do nothing
    }

    /**
     * Removes the currently tracked marker and draws a new one where draggedMarker was released,
     * so marker then refers to the newly added instance, or is null if the map is absent.
     */
    override fun onMarkerDragEnd(draggedMarker: Marker) {
        val currentMarker = marker
        if (currentMarker != null) {
            try {
                currentMarker.delegate.remove()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        updateLocation(draggedMarker.position)
    }

    /**
     * Order matters: the map is stored before the listeners are registered so their callbacks find
     * it, and presenter.start() runs last so any location it reports can already be drawn.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        try {
            map.delegate.setOnMapClickListener(OnMapClickListenerWrapper(this))
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val currentMap = this.map
        if (currentMap != null) {
            try {
                currentMap.delegate.setOnMarkerDragListener(OnMarkerDragListenerWrapper(this))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        presenter.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Location lookup backed by this activity, handed to the presenter.
        val deviceInfo = LocationProviderImpl(this)
        // The presenter is built here but started only in onMapReady(), once the map exists.
        presenter = SelectLocationPresenter(deviceInfo, this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_location)
        // The non-null cast throws if the layout has no SupportMapFragment with id map.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment

        // Request the map: deliver it now if the map delegate exists, otherwise queue this callback
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.")
        Preconditions.checkNotNull(this, "callback must not be null.")
        val mapLifecycle = mapFragment.mapLifecycle
        val mapDelegate = mapLifecycle.delegate
        if (mapDelegate != null) {
            val lifecycleDelegate = mapDelegate as MapLifecycleDelegate
            try {
                // The wrapper adapts this activity so the map fragment can call onMapReady once
                // the map exists.
                lifecycleDelegate.fragmentDelegate.getMapAsync(OnMapReadyCallbackWrapper(this))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            mapLifecycle.pendingCallbacks.add(this)
        }

        binding.confirmButton.setOnClickListener(ClickHandler(this))
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter the screen is gone, after the platform teardown in
        // super.onDestroy().
        presenter.destroy()
    }
}
