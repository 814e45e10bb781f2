/*
 * Bundles five unrelated tasks behind one pair of untyped fields, and the constructor used decides
 * which interface method fits. The tasks are: reading one transport context's stored events with
 * their metadata from a database; loading an event batch through an uploader's store; saving a
 * location as a preference string; turning a location into an address string with the platform
 * geocoder; and running two deferred handlers in turn. Each method casts first and second to the
 * types its matching constructor stores, so an instance suits only the one method that matches how
 * it was built.
 */
package com.ixvonia.astra.model.impl;

import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import com.ixvonia.astra.model.pojo.Location;

import app.callback.CallbackAdapter;
import app.notify.DatabaseStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CompositeTask implements SingleOnSubscribe, CompletableOnSubscribe, SynchronizationGuard.CriticalSection, SQLiteEventStore.Function,
        Deferred.DeferredHandler {
    /**
     * Hold the two constructor arguments; their runtime types decide which of the five methods the
     * instance can serve.
     */
    public final Object first;
    public final Object second;

    /**
     * Loads the events of one transport context and then attaches any stored metadata to each. It
     * needs the constructor taking SQLiteEventStore and TransportContext.
     */
    @Override
    public Object apply(Object db) {
        SQLiteEventStore store = (SQLiteEventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) db;
        final ArrayList events = new ArrayList();
        Long contextId = store.getTransportContextId(database, transportContext);
        if (contextId != null) {
            // The row limit is the last query argument and comes from store.config.getLoadBatchSize(). When no context
            // id is found, events stays empty.
            SQLiteEventStore.tryWithCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, (String) null, (String) null, (String) null, String.valueOf(store.config.getLoadBatchSize())), (new DatabaseStep(store, events, transportContext)));
        }

        // Read below as a map from event id to a Set of SQLiteEventStore.Metadata; the
        // CallbackAdapter given to the metadata query is handed this map.
        HashMap eventMetas = new HashMap();
        StringBuilder whereClause = new StringBuilder("event_id IN (");

        int i;
        // Builds a comma-separated id list: events with ids 3 and 7 give "event_id IN (3,7)". No
        // comma follows the last id.
        for (i = 0; i < events.size(); ++i) {
            whereClause.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }

        whereClause.append(')');
        // The ids are written into the clause text itself, so this query takes no selection
        // arguments.
        SQLiteEventStore.tryWithCursor(db == null ? null : database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), (String[]) null, (String) null, (String) null, (String) null), new CallbackAdapter(eventMetas));
        ListIterator eventIterator = events.listIterator();

        // Rebuild each event that has stored metadata with that metadata attached
        while (eventIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) eventIterator.next();
            // Events with no metadata rows stay in the list exactly as loaded.
            if (eventMetas.containsKey(event.getId())) {
                EventInternal.Builder builder = event.getEvent().toBuilder();
                Iterator metadataIterator = ((Set) eventMetas.get(event.getId())).iterator();

                while (metadataIterator.hasNext()) {
                    SQLiteEventStore.Metadata keyAndValue = (SQLiteEventStore.Metadata) metadataIterator.next();
                    builder.addMetadata(keyAndValue.key, keyAndValue.value);
                }

                // The rebuilt event keeps event.getId() and event.getTransportContext() and takes the builder's result.
                // set() replaces it in place, so list order is kept.
                eventIterator.set(new AutoValue_PersistedEvent(event.getId(), event.getTransportContext(), builder.build()));
            }
        }

        // Returns the same list that was loaded above, with each metadata-bearing entry replaced
        // by its rebuilt copy.
        return events;
    }

    /**
     * Used as a SynchronizationGuard critical section and needs the Uploader constructor; the
     * result is whatever the uploader's event store loads for the context.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        return uploader.eventStore.loadBatch(transportContext);
    }

    /**
     * Needs the DeviceInfoImpl constructor. Stores lat and lon joined by a comma, so 40.4 and -3.7
     * give "40.4,-3.7". Editor.apply() updates memory at once and writes to disk in the
     * background, so completion does not wait for the disk write.
     */
    @Override
    public void subscribe(CompletableEmitter emitter) {
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.first;
        Location location = (Location) this.second;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.locationPreferenceKey), location.getLat() + "," + location.getLon()).apply();
        emitter.onComplete();
    }

    /**
     * Needs the LocationProviderImpl constructor. Asks for at most one address at the coordinates
     * in the default locale. Finding no address ends in an AddressNotFound error, and any
     * exception from the lookup also goes to onError.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        LocationProviderImpl provider = (LocationProviderImpl) this.first;
        Location location = (Location) this.second;
        Geocoder geocoder = new Geocoder(provider.context, Locale.getDefault());

        try {
            List addresses = geocoder.getFromLocation(location.getLat(), location.getLon(), 1);
            Address it = (Address) (addresses.isEmpty() ? null : addresses.get(0));

            if (it == null) {
                Throwable error = new Exception("AddressNotFound");
                emitter.onError(error);
            } else {
                // getMaxAddressLineIndex() is the last used line index, or -1 when there are no
                // lines. With -1, lineCount is 0 and an empty string is emitted; an index of 1
                // gives two lines joined by one space.
                int lineCount = it.getMaxAddressLineIndex() + 1;
                List array = new ArrayList(lineCount);

                for (int line = 0; line < lineCount; ++line) {
                    array.add(it.getAddressLine(line));
                }

                String address = TextUtils.join((CharSequence) " ", (Iterable) array);
                emitter.onSuccess(address);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Needs the two-handler constructor. The same provider goes to the first handler and then to
     * the second, so the second never runs if the first throws.
     */
    @Override
    public void handle(Provider provider) {
        Deferred.DeferredHandler firstHandler = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondHandler = (Deferred.DeferredHandler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    /**
     * Pairs with execute().
     */
    public CompositeTask(Uploader uploader, TransportContext transportContext) {
        this.first = uploader;
        this.second = transportContext;
    }

    /**
     * Pairs with apply().
     */
    public CompositeTask(SQLiteEventStore store, TransportContext transportContext) {
        this.first = store;
        this.second = transportContext;
    }

    /**
     * Pairs with the Single subscribe(), the geocoding path.
     */
    public CompositeTask(LocationProviderImpl provider, Location location) {
        this.first = provider;
        this.second = location;
    }

    /**
     * Pairs with the Completable subscribe(), the preference path.
     */
    public CompositeTask(DeviceInfoImpl deviceInfo, Location location) {
        super();
        this.first = deviceInfo;
        this.second = location;
    }

    /**
     * Pairs with handle().
     */
    public CompositeTask(Deferred.DeferredHandler firstHandler, Deferred.DeferredHandler secondHandler) {
        this.first = firstHandler;
        this.second = secondHandler;
    }
}
