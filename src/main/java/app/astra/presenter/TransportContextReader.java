package app.astra.presenter;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import app.callback.RowReader;
import com.ixvonia.astra.model.pojo.Location;
import functions.Combiner;
import intrinsics.NullCheckKt;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import store.EventStore;
import transport.Encoding;
import tuples.ValuePair;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * One class fills several callback roles. The kind is ignored, so DEFAULT and ERROR behave the
 * same.
 */
public final class TransportContextReader implements Combiner, EventStore.Operation, CrashlyticsReportJsonTransform.ObjectParser {
    public static final TransportContextReader DEFAULT = new TransportContextReader(0);
    public static final TransportContextReader ERROR = new TransportContextReader(2);

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        Encoding encoding = EventStore.ENCODING;
        // The join yields one row per event. distinct keeps each context once, and contexts
        // without events are left out.
        return (List) EventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowReader.CONTEXTS);
    }

    @Override
    public Object combine(Object first, Object second) {
        Date birthDate = (Date) first;
        Location location = (Location) second;
        // Pairs birth date and location for the sign calculation; both must be non-null.
        NullCheckKt.checkParameter(birthDate, "bd");
        NullCheckKt.checkParameter(location, "location");
        return new ValuePair<>(birthDate, location);
    }

    public TransportContextReader(int kind) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return CrashlyticsReportJsonTransform.readEntry(jsonReader);
    }
}
