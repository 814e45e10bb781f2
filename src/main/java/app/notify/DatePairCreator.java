package app.notify;

import com.ixvonia.astra.model.pojo.Location;

import java.util.Date;

/**
 * Stateless combiner, shared through INSTANCE, that joins a birth date and a location into one
 * pair value.
 */
public final class DatePairCreator implements u8.c_2 {
    public static final DatePairCreator INSTANCE = new DatePairCreator();

    @Override // u8.c_2
    public final Object h(Object obj, Object obj2) {
        // Argument order matters: the first value must be the Date and the second the Location.
        Date bd = (Date) obj;
        Location location = (Location) obj2;
        x2.f_2.d(bd, "bd");
        x2.f_2.d(location, "location");
        return new kotlin.Pair(bd, location);
    }
}
