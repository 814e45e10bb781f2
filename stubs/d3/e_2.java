/* Stand-in for Google data transport's event-row reader (minified d3.e_2): reads the loadBatch cursor into the list. */
package d3;

import android.database.Cursor;

import java.util.List;

import app.notify.DatabaseStep;

public final class e_2 implements c4.l_2.b_2<Cursor, Object> {
    private final c4.l_2 store;
    private final List<Object> events;
    private final x3.h_2 transportContext;

    public e_2(c4.l_2 store, List<Object> events, x3.h_2 transportContext) {
        this.store = store;
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override
    public Object apply(Cursor cursor) {
        return new DatabaseStep(store, events, transportContext).apply(cursor);
    }
}
