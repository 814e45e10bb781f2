/*
 * Stand-in for Google data transport's metadata-row reader (minified c3.b_2): groups (event_id, name, value) rows by
 * id, through the copy of that reader the app carries (CallbackAdapter kind 16).
 */
package c3;

import android.database.Cursor;

import java.util.Map;
import java.util.Set;

import app.callback.CallbackAdapter;

public final class b_2 implements c4.l_2.b_2<Cursor, Object> {
    private final Map<Long, Set<c4.l_2.c_2>> metadataById;

    public b_2(Map<Long, Set<c4.l_2.c_2>> metadataById) {
        this.metadataById = metadataById;
    }

    @Override
    public Object apply(Cursor cursor) {
        return new CallbackAdapter(metadataById).apply(cursor);
    }
}
