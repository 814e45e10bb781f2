/*
 * The form saves a birthday, name and place, or asks for a place's address.
 */
package contract;

import com.ixvonia.astra.model.pojo.Location;
import java.util.Date;

/**
 * Presenter of the profile form.
 */
public interface WelcomeContract {

    void destroy();
    void saveProfile(Date birthday, String name, Location location);
    void loadAddress(Location location);
}
