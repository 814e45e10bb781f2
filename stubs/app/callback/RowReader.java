/*
 * Stand-in for Google data transport's reader of transport-context rows (a lambda of SQLiteEventStore), under the
 * name the code imports: CONTEXTS turns (_id, backend_name, priority, extras) rows into
 * TransportContexts.
 */
package app.callback;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class RowReader implements SQLiteEventStore.Function<Cursor, List<TransportContext>> {
    public static final RowReader CONTEXTS = new RowReader();

    private RowReader() {
    }

    @Override
    public List<TransportContext> apply(Cursor cursor) {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            // An unknown priority number throws ArrayIndexOutOfBoundsException here, where the
            // library's PriorityMapping throws IllegalArgumentException.
            contexts.add(new TransportContext(cursor.getString(1), extras == null ? null : Base64.decode(extras, 0),
                    Priority.values()[cursor.getInt(2)]));
        }
        return contexts;
    }
}
