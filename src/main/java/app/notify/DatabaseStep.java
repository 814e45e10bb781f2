/*
 * Bundles callbacks for two unrelated flows behind one dispatching class. In the daily-prediction
 * RxJava chain, type 0 recovers when no cached prediction exists by loading the saved sign and
 * fetching a new prediction. Type 1 in that chain stores translated text and emits it as a
 * DailyPrediction. For the event store, type 4 writes one event with its transport context,
 * payload chunks and metadata, type 3 turns cursor rows back into persisted events, and type 2
 * persists and schedules through execute(). Each branch casts the three fields to the types its
 * constructor took, so an instance must be used through the entry point that matches its
 * constructor.
 */
package app.notify;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.ixvonia.astra.dailynotification.GetPredictionsWorker;
import com.ixvonia.astra.model.pojo.DailyPrediction;

import persistence.DailyPredictionDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Each instance holds up to three captured values. The constructor overload sets type, and type
 * decides how apply() casts and uses those values.
 */
public final class DatabaseStep implements Function, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {
    /**
     * Set to 0 through 4 by the five constructors; apply() switches on it, and type 2 is meant for
     * execute() instead.
     */
    public final int type;
    /**
     * The three fields are untyped so that one class can serve every constructor; what each holds
     * depends on type.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Type 0: the error handler for the cached-prediction lookup, holding the worker, the
     * requested Date and its dd/MM/yyyy key. Overload resolution tells it apart from type 1 by the
     * Date second argument.
     */
    public DatabaseStep(final GetPredictionsWorker first, final Date second, final String third) {
        this.type = 0;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Type 1: the parameter named third is the date key and the one named second is the
     * untranslated prediction. SignPredictionHandler passes them in that order, and apply() reads
     * them back from the same fields.
     */
    public DatabaseStep(final GetPredictionsWorker first, final String third, final String second) {
        this.type = 1;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Type 2: holds what execute() needs to persist one event and schedule work for its context.
     */
    public DatabaseStep(final DefaultScheduler first, final TransportContext second, final EventInternal third) {
        this.type = 2;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Type 3: the list belongs to the caller and is filled in place; apply() itself returns null
     * for this type.
     */
    public DatabaseStep(final SQLiteEventStore first, final List second, final TransportContext third) {
        this.type = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Type 4: the store, the context and the event to insert; apply() receives the open
     * SQLiteDatabase.
     */
    public DatabaseStep(final SQLiteEventStore first, final TransportContext second, final EventInternal third) {
        this.type = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The argument o depends on type: a Throwable for 0, the translated String for 1, a Cursor for
     * 3 and an SQLiteDatabase for 4. Types 0 and 1 return an RxJava Single, type 4 returns a Long
     * row id or -1, and type 3 returns null.
     */
    @Override
    public Object apply(Object o) {
        final int type = this.type;
        switch (type) {
            // This branch runs for type 4. Type 2 fields only work through execute(), because these
            // casts would fail for them. It inserts one event and returns its row id.
            default: {
                final SQLiteEventStore eventStore = (SQLiteEventStore)this.first;
                final TransportContext transportContext = (TransportContext)this.second;
                final EventInternal event = (EventInternal)this.third;
                final SQLiteDatabase database = (SQLiteDatabase)o;
                // Database already at its size limit
                if (eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() >= eventStore.config.getMaxStorageSizeInBytes()) {
                    // -1 tells the caller nothing was written. Size is page_count times page_size:
                    // for example 100 pages of 4096 bytes is 409600 bytes, which is checked
                    // against the configured maximum before any insert.
                    return -1L;
                }
                // When getTransportContextId finds a row for this context, its id is reused;
                // otherwise a new transport_contexts row is inserted with next_request_ms at 0.
                final Long existingContextId = eventStore.getTransportContextId(database, transportContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId;
                }
                else {
                    final ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.getBackendName());
                    contextValues.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
                    contextValues.put("next_request_ms", 0);
                    if (transportContext.getExtras() != null) {
                        // Flag 0 is Base64.DEFAULT, so the extras bytes are stored as text.
                        contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                    }
                    // insert returns the new row id, which becomes the event's context_id.
                    contextId = database.insert("transport_contexts", (String)null, contextValues);
                }
                // Payloads of at most this many bytes are stored in the events row itself. For
                // example, with a limit of 80000 a 50000-byte payload is inline, while a
                // 200000-byte payload is not.
                final int maxInlineSize = eventStore.config.getMaxBlobByteSizePerRow();
                final byte[] payload = event.getEncodedPayload().bytes;
                int isInline;
                if (payload.length <= maxInlineSize) {
                    isInline = 1;
                }
                else {
                    isInline = 0;
                }
                final ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", contextId);
                eventValues.put("transport_name", event.getTransportName());
                eventValues.put("timestamp_ms", event.getEventMillis());
                eventValues.put("uptime_ms", event.getUptimeMillis());
                eventValues.put("payload_encoding", event.getEncodedPayload().encoding.name);
                eventValues.put("code", event.getCode());
                eventValues.put("num_attempts", 0);
                // The inline column records which storage path was taken, and the type 3 reader
                // checks it to know where the bytes are.
                eventValues.put("inline", isInline != 0);
                byte[] inlinePayload;
                if (isInline != 0) {
                    inlinePayload = payload;
                }
                else {
                    // A non-inline row gets an empty blob because its bytes go into
                    // event_payloads.
                    inlinePayload = new byte[0];
                }
                eventValues.put("payload", inlinePayload);
                // This row id keys the chunk and metadata rows that follow, so those inserts must
                // come after it.
                final long insert = database.insert("events", (String)null, eventValues);
                // Payloads too large to inline are stored in numbered chunks
                splitPayload: {
                    if (isInline == 0) {
                        // For example, 200000 bytes with a limit of 80000 gives ceil(2.5) = 3
                        // chunks: bytes 0 to 79999, 80000 to 159999 and 160000 to 199999. The
                        // Math.min bound trims the last chunk to the payload's end.
                        final int chunkCount = (int)Math.ceil((double)payload.length / maxInlineSize);
                        int i = 1;
                        while (true) {
                            while (i <= chunkCount) {
                                final byte[] copyOfRange = Arrays.copyOfRange(payload, (i - 1) * maxInlineSize, Math.min(i * maxInlineSize, payload.length));
                                final ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", insert);
                                // sequence_num starts at 1, and the type 3 reader sorts on it to
                                // rebuild the original byte order.
                                chunkValues.put("sequence_num", i);
                                chunkValues.put("bytes", copyOfRange);
                                database.insert("event_payloads", (String)null, chunkValues);
                                ++i;
                            }
                            break splitPayload;
                        }
                    }
                }
                // Each auto-metadata entry becomes its own event_metadata row, with key and value
                // cast to String.
                for (final Map.Entry entry : Collections.unmodifiableMap(event.getAutoMetadata()).entrySet()) {
                    final ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", insert);
                    metadataValues.put("name", (String)entry.getKey());
                    metadataValues.put("value", (String)entry.getValue());
                    database.insert("event_metadata", (String)null, metadataValues);
                }
                // The events row id is the result handed back to the store's caller.
                return insert;
            }
            case 3: {
                final SQLiteEventStore eventStore = (SQLiteEventStore)this.first;
                final List list = (List)this.second;
                final TransportContext transportContext = (TransportContext)this.third;
                final Cursor cursor = (Cursor)o;
                // Runs once per call and drains the whole cursor; any rows already consumed from
                // it are not revisited.
                Objects.requireNonNull(eventStore);
                // Each row appends one AutoValue_PersistedEvent to the caller's list. Column indexes must match the
                // producing query: 0 is the event id, 4 the encoding, 5 the inline bytes and 7 the
                // inline flag.
                while (cursor.moveToNext()) {
                    final long eventId = cursor.getLong(0);
                    final boolean inline = cursor.getInt(7) != 0;
                    final AutoValue_EventInternal.Builder builder = new AutoValue_EventInternal.Builder();
                    // Metadata starts as an empty map, and this loop does not read event_metadata
                    // rows.
                    builder.autoMetadata = new HashMap<String, String>();
                    // Columns 1 to 3 hold the transport name, the event time and the uptime, all
                    // in millis except the name.
                    builder.setTransportName(cursor.getString(1));
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        final String encodingName = cursor.getString(4);
                        Encoding encoding;
                        // A null encoding column falls back to SQLiteEventStore.PROTOBUF_ENCODING.
                        if (encodingName == null) {
                            encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                        }
                        else {
                            encoding = new Encoding(encodingName);
                        }
                        builder.setEncodedPayload(new EncodedPayload(encoding, cursor.getBlob(5)));
                    }
                    else {
                        // Same encoding fallback as the inline path, because a chunked row keeps
                        // its encoding in the events table.
                        final String encodingName = cursor.getString(4);
                        Encoding encoding;
                        if (encodingName == null) {
                            encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                        }
                        else {
                            encoding = new Encoding(encodingName);
                        }
                        // Chunks are fetched for this event sorted by sequence_num, so
                        // concatenating them restores the bytes the type 4 writer split.
                        final Cursor query = eventStore.getDb().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, (String)null, (String)null, "sequence_num");
                        final byte[] payload;
                        // Two passes: the first collects the chunks and sums their lengths so the
                        // array is sized exactly, and the second copies each chunk at a running
                        // offset. For example, chunks of 80000, 80000 and 40000 land at offsets 0,
                        // 80000 and 160000 of a 200000-byte array.
                        try {
                            final ArrayList<byte[]> chunks = new ArrayList<byte[]>();
                            int totalLength = 0;
                            while (query.moveToNext()) {
                                final byte[] blob = query.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            payload = new byte[totalLength];
                            int offset = 0;
                            for (int j = 0; j < chunks.size(); ++j) {
                                final byte[] chunk = chunks.get(j);
                                System.arraycopy(chunk, 0, payload, offset, chunk.length);
                                offset += chunk.length;
                            }
                        }
                        finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            query.close();
                        }
                        // An event with no chunk rows ends up with a zero-length payload.
                        builder.setEncodedPayload(new EncodedPayload(encoding, payload));
                    }
                    // When column 6 is null, builder.code keeps its initial value.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    final EventInternal event = builder.build();
                    // Each persisted event carries the transportContext given to the constructor,
                    // not a context read from the row.
                    list.add(new AutoValue_PersistedEvent(eventId, transportContext, event));
                }
                // Falls out of the switch, so null is returned for this type.
                break;
            }
            // Runs after translation has produced text, or after the translation error handler in
            // SignPredictionHandler has supplied text.
            case 1: {
                final GetPredictionsWorker getPredictionsWorker = (GetPredictionsWorker)this.first;
                final String dateFormatted = (String)this.third;
                final String prediction = (String)this.second;
                final String translatedText = (String)o;
                // Each checkNotNullParameter throws when its value is null, naming the Kotlin
                // parameter given as the string.
                Intrinsics.checkNotNullParameter(getPredictionsWorker, "this$0");
                Intrinsics.checkNotNullParameter(prediction, "$prediction");
                Intrinsics.checkNotNullParameter(translatedText, "translatedText");
                // dailyPredictions is a late-initialized property; if it is still null, the access
                // exception below is thrown instead of returning.
                final DailyPredictionDao dao = getPredictionsWorker.dailyPredictions;
                if (dao != null) {
                    Intrinsics.checkNotNullExpressionValue(dateFormatted, "dateFormatted");
                    // The translated text is stored under the date key, and the emitted
                    // DailyPrediction carries that same text.
                    final Completable insertion = dao.insertPrediction(translatedText, dateFormatted);
                    final DailyPrediction dailyPrediction = new DailyPrediction(translatedText, dateFormatted);
                    // The insert must complete before the Single emits the prediction. An insert
                    // error skips the emission and reaches the subscriber as an error.
                    return insertion.andThen(Single.just(dailyPrediction));
                }
                Intrinsics.throwUninitializedPropertyAccessException("dailyPredictions");
                // The preceding call throws, so this line is not reached.
                throw null;
            }
            // NoSuchElementException is what Maybe.toSingle() emits for an empty Maybe, which
            // means no prediction is cached for this date, so a new one is fetched. Any other
            // error is passed on unchanged.
            case 0: {
                final GetPredictionsWorker predictionsWorker = (GetPredictionsWorker)this.first;
                final Date date = (Date)this.second;
                final String dateFormatted = (String)this.third;
                final Throwable t = (Throwable)o;
                Intrinsics.checkNotNullParameter(predictionsWorker, "this$0");
                Intrinsics.checkNotNullParameter(date, "$date");
                Intrinsics.checkNotNullParameter(t, "throwable");
                if (t instanceof NoSuchElementException) {
                    // Chain order: the saved sign, or PredictionStep type 1 if loading it fails;
                    // then a flatMap through DailyLambda with the date; then SignPredictionHandler
                    // type 0, which translates the result and stores it under dateFormatted.
                    final Single savedSign = predictionsWorker.getRepository().getSavedSign();
                    final Function signFallback = new PredictionStep(predictionsWorker, 1);
                    Objects.requireNonNull(savedSign);
                    final Single signOrFallback = savedSign.onErrorResumeNext(signFallback);
                    final Single dailyStep = signOrFallback.flatMap(new DailyLambda(predictionsWorker, date));
                    return dailyStep.flatMap(new SignPredictionHandler(predictionsWorker, dateFormatted));
                }
                // Re-emits the original error so the outer chain's own error handling sees it.
                return Single.error(t);
            }
        }
        // Reached by type 3 after it breaks out of the switch.
        return null;
    }

    /**
     * Only valid for the DefaultScheduler constructor (type 2). Fields of any other type fail these casts.
     */
    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        ((DefaultScheduler)this.first).eventStore.persist((TransportContext)this.second, (EventInternal)this.third);
        ((DefaultScheduler)this.first).workScheduler.schedule((TransportContext)this.second, 1);
        return null;
    }
}
