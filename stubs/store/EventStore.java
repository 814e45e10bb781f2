/*
 * Stand-in for Google data transport's EventStore (store.EventStore; c4.l_2 is the SQLite one): D = persist,
 * E = hasPendingEventsFor, q = loadBatch, j = recordSuccess, z = loadActiveContexts; ENCODING = the default
 * (protobuf) encoding, tryWithCursor applies a Function to a cursor and closes it; Function and Operation are the
 * store's one-argument functions (on a cursor, a database or a timeout error).
 */
package store;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    Encoding ENCODING = new Encoding("proto");

    c4.h_2 D(TransportContext transportContext, EventInternal event);

    boolean E(TransportContext transportContext);

    Iterable<c4.h_2> q(TransportContext transportContext);

    void j(Iterable<c4.h_2> events);

    Iterable<TransportContext> z();

    static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    interface Function<T, U> {
        U apply(T input);
    }

    interface Operation<T, U> {
        U apply(T input);
    }
}
