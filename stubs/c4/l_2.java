/*
 * Stand-in for Google data transport's SQLiteEventStore (minified c4.l_2), on the SQLite database it is given, with
 * the library's tables. The steps the first commit carries (DatabaseStep, CompositeTask,
 * SignPredictionHandler, TransportContextReader) do persist, loadBatch, hasPendingEventsFor and loadActiveContexts
 * inside a transaction, as in the library.
 * s = default encoding, r = config, b() = the database, h = context row id, P = run a function on a cursor and
 * close it; b_2 = its Function (a = apply), c_2 = a metadata row (a = name, b = value).
 */
package c4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.astra.presenter.TransportContextReader;
import app.notify.DatabaseStep;
import app.notify.SignPredictionHandler;
import com.ixvonia.astra.model.impl.CompositeTask;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class l_2 implements store.EventStore, c_2, d4.b_2 {
    public static final Encoding s = store.EventStore.ENCODING;

    public final EventStoreConfig r;
    private final SQLiteDatabase db;

    public l_2(SQLiteDatabase db, EventStoreConfig config) {
        this.db = db;
        this.r = config;
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, payload_encoding TEXT,"
                + " inline BOOLEAN NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL,"
                + " bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))");
    }

    public SQLiteDatabase b() {
        return db;
    }

    public static <T> T P(Cursor cursor, b_2<? super Cursor, T> function) {
        if (cursor == null) {
            return null;
        }
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }

    public Long h(SQLiteDatabase database, TransportContext transportContext) {
        List<String> args = new ArrayList<>();
        args.add(transportContext.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        String where = "backend_name = ? and priority = ?";
        if (transportContext.getExtras() != null) {
            where += " and extras = ?";
            args.add(Base64.encodeToString(transportContext.getExtras(), 0));
        } else {
            where += " and extras is null";
        }
        Cursor cursor = database.query("transport_contexts", new String[] {"_id"}, where, args.toArray(new String[0]),
                null, null, null);
        return P(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    private <T> T inTransaction(b_2<SQLiteDatabase, T> function) {
        db.beginTransaction();
        try {
            T result = function.a(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public h_2 D(TransportContext transportContext, EventInternal event) {
        @SuppressWarnings("unchecked")
        Long id = (Long) inTransaction(new DatabaseStep(this, transportContext, event));
        return id < 1 ? null : new c4.b_2(id, transportContext, event);
    }

    @Override
    public boolean E(TransportContext transportContext) {
        @SuppressWarnings("unchecked")
        Boolean pending = (Boolean) inTransaction(new SignPredictionHandler(this, transportContext));
        return pending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable<h_2> q(TransportContext transportContext) {
        return (Iterable<h_2>) inTransaction(new CompositeTask(this, transportContext));
    }

    @Override
    public void j(Iterable<h_2> events) {
        StringBuilder marks = new StringBuilder();
        List<Object> ids = new ArrayList<>();
        for (h_2 event : events) {
            marks.append(ids.isEmpty() ? "?" : ",?");
            ids.add(event.b());
        }
        if (!ids.isEmpty()) {
            db.execSQL("DELETE FROM events WHERE _id in (" + marks + ")", ids.toArray());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable<TransportContext> z() {
        return (Iterable<TransportContext>) inTransaction(database -> TransportContextReader.DEFAULT.apply(database));
    }

    /** Client metrics: the number of stored events per transport (log source). */
    @Override
    public Object g() {
        return P(db.rawQuery("SELECT transport_name, count(*) FROM events GROUP BY transport_name", new String[0]), c -> {
            Map<String, Long> counts = new LinkedHashMap<>();
            while (c.moveToNext()) {
                counts.put(c.getString(0), c.getLong(1));
            }
            return counts;
        });
    }

    @Override
    public <T> T dispatch(d4.b_2.a_2<T> criticalSection) {
        return inTransaction(database -> criticalSection.b());
    }

    public interface b_2<T, U> {
        U a(T input);
    }

    public static final class c_2 {
        public final String a;
        public final String b;

        public c_2(String name, String value, Object unused) {
            this.a = name;
            this.b = value;
        }
    }
}
