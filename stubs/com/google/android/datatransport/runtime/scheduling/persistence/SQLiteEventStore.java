/*
 * Stand-in for Google data transport's SQLiteEventStore
 * (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore), on the SQLite database it is
 * given, with the library's tables. The steps the first commit carries (DatabaseStep, CompositeTask,
 * SignPredictionHandler, TransportContextReader) do persist, loadBatch, hasPendingEventsFor and loadActiveContexts
 * inside a transaction, as in the library.
 * Function is the library's one-argument function (on a cursor, a database or a timeout error).
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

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
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class SQLiteEventStore implements EventStore, ClientHealthMetricsStore, SynchronizationGuard {
    public static final Encoding PROTOBUF_ENCODING = new Encoding("proto");

    public final EventStoreConfig config;
    private final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db, EventStoreConfig config) {
        this.db = db;
        this.config = config;
        // Only these four tables exist in this stub; the library's schema manager also creates
        // tables such as log_event_dropped and global_log_event_state through versioned
        // migrations.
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

    public SQLiteDatabase getDb() {
        return db;
    }

    public static <T> T tryWithCursor(Cursor cursor, Function<? super Cursor, T> function) {
        if (cursor == null) {
            return null;
        }
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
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
        return tryWithCursor(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    private <T> T inTransaction(Function<SQLiteDatabase, T> function) {
        db.beginTransaction();
        try {
            T result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public PersistedEvent persist(TransportContext transportContext, EventInternal event) {
        @SuppressWarnings("unchecked")
        Long id = (Long) inTransaction(new DatabaseStep(this, transportContext, event));
        return id < 1 ? null : new AutoValue_PersistedEvent(id, transportContext, event);
    }

    @Override
    public boolean hasPendingEventsFor(TransportContext transportContext) {
        @SuppressWarnings("unchecked")
        Boolean pending = (Boolean) inTransaction(new SignPredictionHandler(this, transportContext));
        return pending;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable<PersistedEvent> loadBatch(TransportContext transportContext) {
        return (Iterable<PersistedEvent>) inTransaction(new CompositeTask(this, transportContext));
    }

    @Override
    public void recordSuccess(Iterable<PersistedEvent> events) {
        StringBuilder marks = new StringBuilder();
        List<Object> ids = new ArrayList<>();
        for (PersistedEvent event : events) {
            marks.append(ids.isEmpty() ? "?" : ",?");
            ids.add(event.getId());
        }
        if (!ids.isEmpty()) {
            db.execSQL("DELETE FROM events WHERE _id in (" + marks + ")", ids.toArray());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterable<TransportContext> loadActiveContexts() {
        return (Iterable<TransportContext>) inTransaction(TransportContextReader.DEFAULT);
    }

    /** Client metrics: the number of stored events per transport (log source). */
    @Override
    public Object loadClientMetrics() {
        // Unlike the library, which returns ClientMetrics built from dropped-event counts, the
        // time window and storage use, this stub returns a map from transport name to the number
        // of stored events.
        return tryWithCursor(db.rawQuery("SELECT transport_name, count(*) FROM events GROUP BY transport_name",
                new String[0]), c -> {
            Map<String, Long> counts = new LinkedHashMap<>();
            while (c.moveToNext()) {
                counts.put(c.getString(0), c.getLong(1));
            }
            return counts;
        });
    }

    @Override
    public <T> T runCriticalSection(CriticalSection<T> criticalSection) {
        // Unlike the library, which retries beginning the transaction while the database is locked
        // and throws SynchronizationException once the configured timeout passes, this stub begins
        // it once and lets any failure through.
        return inTransaction(database -> criticalSection.execute());
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
