package com.ixvonia.astra.model.impl

import android.content.Context
import android.location.Geocoder
import com.ixvonia.astra.model.pojo.Location
import io.reactivex.rxjava3.core.Single
import repository.LocationProvider
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocationProviderImpl(
    val context: Context
) : LocationProvider {

  /**
   * Always emits 0.0 coordinates and empty names. It does no lookup.
   */
  override fun getLocation(): Single<Location> {
    return Single.create { emitter ->
      emitter.onSuccess(Location(lat = 0.0, long = 0.0, country = "", state = "", city = ""))
    }
  }

  override fun getCityName(location: Location): Single<String> {
    // Geocoder blocks the subscribing thread. An exception thrown here reaches the subscriber as
    // an error.
    return Single.create<String> { emitter ->
      val addresses = Geocoder(context, Locale.getDefault())
          .getFromLocation(location.lat, location.long, 1)
      // Emits an empty string when no address or no locality is found.
      emitter.onSuccess(addresses?.firstOrNull()?.locality ?: "")
    }.timeout(7L, TimeUnit.SECONDS)
  }
}
