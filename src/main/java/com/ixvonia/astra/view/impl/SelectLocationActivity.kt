package com.ixvonia.astra.view.impl

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.LocationProviderImpl
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import databinding.ActivitySelectLocationBinding
import app.astra.presenter.SelectLocationPresenter
import contract.SelectLocationContract
import app.astrology.ui.ActionClickListener
import app.astrology.ui.ClickHandler
import ui.SelectLocationView
import java.util.Objects

/**
 * The map arrives asynchronously in d(), so every map-dependent step has to tolerate map still
 * being null.
 */
class SelectLocationActivity : AppCompatActivity(), m5.b_2, m5.a_2.b_2, m5.a_2.a_3, SelectLocationView {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivitySelectLocationBinding
    /**
     * While this is null, updateLocation places no marker and moves no camera.
     */
    private var map: m5.a_2? = null
    private lateinit var presenter: SelectLocationContract
    /**
     * Only one marker is kept; M and f call n() on the previous one before updateLocation places
     * the next.
     */
    var marker: o5.a_2? = null

    /**
     * Confirm is enabled here, once a location has been found.
     */
    override fun onLocationFound(latitude: Double, longitude: Double) {
        updateLocation(LatLng(latitude, longitude))
        binding.confirmButton.isEnabled = true
    }

    override fun M(location: LatLng) {
        val currentMarker = marker
        if (currentMarker != null) {
            try {
                currentMarker.a.n()
            } catch (e: RemoteException) {
                // RemoteException from the map delegate is rethrown wrapped in o5.c_2, so the
                // caller fails instead of going on without a marker or camera move.
                throw o5.c_2(e)
            }
        }
        updateLocation(location)
    }

    /**
     * With no map, marker is reset to null and the camera stays put. Otherwise a marker titled
     * placeOfBirth goes at location and the camera moves there at zoom 15.
     */
    fun updateLocation(location: LatLng) {
        val currentMap = map
        val newMarker: o5.a_2?
        if (currentMap != null) {
            val options = o5.b_2()
            options.o = location
            options.u = true
            options.p = getString(R.string.placeOfBirth)
            newMarker = try {
                val markerDelegate = currentMap.a.k1(options)
                // A null delegate leaves marker null even when a map exists.
                if (markerDelegate != null) o5.a_2(markerDelegate) else null
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
        } else {
            newMarker = null
        }
        marker = newMarker
        val cameraMap = map
        if (cameraMap != null) {
            val cameraUpdate: e5.b_2 = try {
                val cameraFactory = d.g_2.a
                com.google.android.gms.common.internal.g_2.i(cameraFactory, "CameraUpdateFactory is not initialized")
                val update = cameraFactory.s3(location, 15.0f)
                Objects.requireNonNull(update, "null reference")
                update
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
            try {
                cameraMap.a.G0(cameraUpdate)
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
        }
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun showConnectionError() {
        Toast.makeText(this, R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    /**
     * B and e are empty; of these three callbacks, only f() changes the marker.
     */
    override fun B(provider: o5.a_2) {
        // Do nothing
    }

    override fun e(provider: o5.a_2) {
        // Do nothing
    }

    override fun f(provider: o5.a_2) {
        val currentMarker = marker
        if (currentMarker != null) {
            try {
                currentMarker.a.n()
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
        }
        updateLocation(provider.a())
    }

    /**
     * The map and both listeners are set before presenter.start(), so a location the presenter
     * reports can already be drawn.
     */
    override fun d(map: m5.a_2) {
        this.map = map
        try {
            map.a.D0(m5.h_2(this))
        } catch (e: RemoteException) {
            throw o5.c_2(e)
        }
        val currentMap = this.map
        if (currentMap != null) {
            try {
                currentMap.a.W0(m5.i_2(this))
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
        }
        presenter.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deviceInfo = LocationProviderImpl(this)
        // The presenter is built here but started only in d(), once the map exists.
        presenter = SelectLocationPresenter(deviceInfo, this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_location)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment

        // Request the map: deliver it now if the map delegate exists, otherwise queue this callback
        com.google.android.gms.common.internal.g_2.d("getMapAsync must be called on the main thread.")
        com.google.android.gms.common.internal.g_2.i(this, "callback must not be null.")
        val mapLifecycle = mapFragment.i0
        val mapDelegate = mapLifecycle.a
        if (mapDelegate != null) {
            val fragmentDelegate = mapDelegate as m5.f_2
            try {
                fragmentDelegate.b.R3(m5.e_2(this))
            } catch (e: RemoteException) {
                throw o5.c_2(e)
            }
        } else {
            mapLifecycle.h.add(this)
        }

        binding.confirmButton.setOnClickListener(ClickHandler(this))
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
