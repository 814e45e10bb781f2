/* Stand-in for Google data transport's metadata-row reader (minified c3.b_2): groups (event_id, name, value) rows by id. */
package c3;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class b_2 implements c4.l_2.b_2<Cursor, Object> {
    private final Map<Long, Set<c4.l_2.c_2>> metadataById;

    public b_2(Map<Long, Set<c4.l_2.c_2>> metadataById) {
        this.metadataById = metadataById;
    }

    @Override
    public Object a(Cursor cursor) {
        while (cursor.moveToNext()) {
            metadataById.computeIfAbsent(cursor.getLong(0), id -> new HashSet<>())
                    .add(new c4.l_2.c_2(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}
