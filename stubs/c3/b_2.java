/*
 * Stand-in for Google data transport's metadata-row reader (minified c3.b_2): groups (event_id, name, value) rows by
 * id, through the copy of that reader the app carries (CallbackAdapter kind 16).
 */
package c3;

import android.database.Cursor;

import java.util.Map;
import java.util.Set;

import app.callback.CallbackAdapter;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class b_2 implements SQLiteEventStore.Function<Cursor, Object> {
    private final Map<Long, Set<SQLiteEventStore.Metadata>> metadataById;

    public b_2(Map<Long, Set<SQLiteEventStore.Metadata>> metadataById) {
        this.metadataById = metadataById;
    }

    @Override
    public Object a(Cursor cursor) {
        return new CallbackAdapter(metadataById).a(cursor);
    }
}
