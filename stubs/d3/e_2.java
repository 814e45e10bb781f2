/* Stand-in for Google data transport's event-row reader (minified d3.e_2): reads the loadBatch cursor into the list. */
package d3;

import android.database.Cursor;

import java.util.List;

import app.notify.DatabaseStep;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class e_2 implements SQLiteEventStore.Function<Cursor, Object> {
    private final SQLiteEventStore store;
    private final List<Object> events;
    private final TransportContext transportContext;

    public e_2(SQLiteEventStore store, List<Object> events, TransportContext transportContext) {
        this.store = store;
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override
    public Object a(Cursor cursor) {
        return new DatabaseStep(store, events, transportContext).a(cursor);
    }
}
