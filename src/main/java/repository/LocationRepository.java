package repository;

import com.ixvonia.astra.model.pojo.Location;

import io.reactivex.rxjava3.core.Single;

/**
 * The device's current place and the address of a place. repository.LocationProvider is the same
 * interface under its other name.
 */
public interface LocationRepository {

    Single<Location> getCurrentLocation();

    Single<String> getAddress(Location location);
}
