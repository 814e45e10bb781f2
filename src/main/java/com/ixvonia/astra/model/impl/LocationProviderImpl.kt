/*
 * Implements LocationRepository: the current location comes from LocationFetcher's shared
 * instance, and address text comes from the platform Geocoder.
 */
package com.ixvonia.astra.model.impl

import android.content.Context
import android.location.Geocoder
import com.ixvonia.astra.model.pojo.Location
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import repository.LocationRepository
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocationProviderImpl(
    @JvmField val context: Context
) : LocationRepository {

  /**
   * Asks the geolocation endpoint for the device's place (LocationFetcher does the work).
   */
  override fun getCurrentLocation(): Single<Location> {
    // The same INSTANCE serves every subscription, and the cast to SingleOnSubscribe<Location> is
    // unchecked.
    return Single.create(LocationFetcher.INSTANCE as SingleOnSubscribe<Location>)
  }

  /**
   * getFromLocation blocks on the subscribing thread and asks for at most one result. The locality
   * of the first address is emitted, or an empty string when there is none. Errors thrown by the
   * geocoder reach subscribers as errors, and no answer within 7 seconds ends in a
   * TimeoutException.
   */
  override fun getAddress(location: Location): Single<String> {
    return Single.create<String> { emitter ->
      val addresses = Geocoder(context, Locale.getDefault())
          .getFromLocation(location.lat, location.lon, 1)
      emitter.onSuccess(addresses?.firstOrNull()?.locality ?: "")
    }.timeout(7L, TimeUnit.SECONDS)
  }
}
