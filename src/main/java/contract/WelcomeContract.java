package contract;

import com.ixvonia.astra.model.pojo.Location;
import java.util.Date;

/**
 * Presenter of the profile form; the default members are the names the activity and its result
 * callback call.
 */
public interface WelcomeContract {

    void destroy();
    void saveProfile(Date birthday, String name, Location location);
    void loadAddress(Location location);

    default void submitBirthData(Date birthday, String name, Location location) {
        saveProfile(birthday, name, location);
    }

    default void onLocationSelected(Location location) {
        loadAddress(location);
    }
}
