/*
 * Stand-in for Google data transport's reader of transport-context rows (a lambda of SQLiteEventStore), under the
 * name the code imports: CONTEXTS turns (_id, backend_name, priority, extras) rows into TransportContexts (x3.h_2).
 */
package app.callback;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import store.EventStore;

import com.google.android.datatransport.Priority;

public final class RowReader implements EventStore.Function<Cursor, List<x3.h_2>> {
    public static final RowReader CONTEXTS = new RowReader();

    private RowReader() {
    }

    @Override
    public List<x3.h_2> apply(Cursor cursor) {
        List<x3.h_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(new x3.h_2(cursor.getString(1), extras == null ? null : Base64.decode(extras, 0),
                    Priority.values()[cursor.getInt(2)]));
        }
        return contexts;
    }
}
