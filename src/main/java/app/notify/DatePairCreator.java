/*
 * Zips a birthday Date and a Location into a Kotlin Pair and rejects null for either; the shared
 * INSTANCE is the zipper that PredictionStep type 1 passes to Single.zip.
 */
package app.notify;

import com.ixvonia.astra.model.pojo.Location;

import java.util.Date;
import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class DatePairCreator implements BiFunction {
    public static final DatePairCreator INSTANCE = new DatePairCreator();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Date bd = (Date) obj;
        Location location = (Location) obj2;
        Intrinsics.checkNotNullParameter(bd, "bd");
        Intrinsics.checkNotNullParameter(location, "location");
        return new kotlin.Pair(bd, location);
    }
}
