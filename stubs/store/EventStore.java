/*
 * Stand-in for Google data transport's EventStore (store.EventStore; c4.l_2 is the SQLite one): D = persist,
 * E = hasPendingEventsFor, q = loadBatch, j = recordSuccess, z = loadActiveContexts; ENCODING = the default
 * (protobuf) encoding, tryWithCursor applies a Function to a cursor and closes it; Function and Operation are the
 * store's one-argument functions (on a cursor, a database or a timeout error).
 */
package store;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

public interface EventStore {
    Encoding ENCODING = new Encoding("proto");

    c4.h_2 D(x3.h_2 transportContext, x3.e_2 event);

    boolean E(x3.h_2 transportContext);

    Iterable<c4.h_2> q(x3.h_2 transportContext);

    void j(Iterable<c4.h_2> events);

    Iterable<x3.h_2> z();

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
