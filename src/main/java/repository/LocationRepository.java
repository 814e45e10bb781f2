/*
 * Declares two one-shot Rx lookups: the current Location, and an address string for a given
 * Location.
 */
package repository;

import com.ixvonia.astra.model.pojo.Location;

import io.reactivex.rxjava3.core.Single;

/**
 * The device's current place and the address of a place.
 */
public interface LocationRepository {

    Single<Location> getCurrentLocation();

    Single<String> getAddress(Location location);
}
