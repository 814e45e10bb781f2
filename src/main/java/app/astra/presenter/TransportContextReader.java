/*
 * Serves three callbacks from one stateless type. A database function lists the transport contexts
 * that have at least one event. A combiner pairs birth date and location for the prediction flow.
 * A JSON parser hands a single crash report entry to the report transform.
 */
package app.astra.presenter;

import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import app.callback.RowReader;
import com.ixvonia.astra.model.pojo.Location;
import functions.Combiner;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import tuples.ValuePair;

import java.io.IOException;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class TransportContextReader implements Combiner, SQLiteEventStore.Function, CrashlyticsReportJsonTransform.ObjectParser {
    public static final TransportContextReader DEFAULT = new TransportContextReader(0);
    public static final TransportContextReader ERROR = new TransportContextReader(2);

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        // The join on events, with distinct, yields each context once even when many events point
        // to it; RowReader.CONTEXTS turns the rows into the result and tryWithCursor runs it over
        // the cursor.
        return SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowReader.CONTEXTS);
    }

    @Override
    public Object combine(Object first, Object second) {
        Date birthDate = (Date) first;
        Location location = (Location) second;
        Intrinsics.checkNotNullParameter(birthDate, "bd");
        Intrinsics.checkNotNullParameter(location, "location");
        // The order, birth date then location, matches how the moon-sign step reads pair.first and
        // pair.second.
        return new ValuePair<>(birthDate, location);
    }

    public TransportContextReader(int kind) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Reading is handed over entirely to readEntry, so this parser adds no checks of its own.
        return CrashlyticsReportJsonTransform.readEntry(jsonReader);
    }
}
