package com.ixvonia.astra.model.impl;

import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.ixvonia.astra.R;
import com.ixvonia.astra.model.pojo.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * This one class serves five unrelated jobs. What first and second hold depends on which
 * constructor was used, and each method casts them to its own types. Calling a method that doesn't
 * match the constructor throws ClassCastException.
 */
public final class CompositeTask implements q8.p_2, q8.d_2, d4.b_2.a_2, c4.l_2.b_2,
        Deferred.DeferredHandler {
    public final Object first;
    public final Object second;

    /**
     * Loads the events of one transport context and then attaches any stored metadata to each. It
     * needs the constructor taking c4.l_2 and x3.h_2.
     */
    @Override
    public Object a(Object db) {
        c4.l_2 store = (c4.l_2) this.first;
        x3.h_2 transportContext = (x3.h_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) db;
        u3.a_2 encoding = c4.l_2.s;
        final ArrayList events = new ArrayList();
        Long contextId = store.h(database, transportContext);
        if (contextId != null) {
            // The row limit is the last query argument and comes from store.r.c(). When no context
            // id is found, events stays empty.
            c4.l_2.P(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, (String) null, (String) null, (String) null, String.valueOf(store.r.c())), (new d3.e_2(store, events, transportContext)));
        }

        HashMap eventMetas = new HashMap();
        // Event ids are joined with commas. For example, ids 3, 7 and 9 give "event_id IN
        // (3,7,9)".
        StringBuilder whereClause = new StringBuilder("event_id IN (");

        int i;
        for (i = 0; i < events.size(); ++i) {
            whereClause.append(((c4.h_2) events.get(i)).b());
            if (i < events.size() - 1) {
                whereClause.append(',');
            }
        }

        whereClause.append(')');
        // With no events the clause is "event_id IN ()", which SQLite accepts and which matches no
        // rows.
        c4.l_2.P(db == null ? null : database.query("event_metadata", new String[]{"event_id", "name", "value"}, whereClause.toString(), (String[]) null, (String) null, (String) null, (String) null), new c3.b_2(eventMetas));
        ListIterator eventIterator = events.listIterator();

        // Rebuild each event that has stored metadata with that metadata attached
        while (eventIterator.hasNext()) {
            c4.h_2 event = (c4.h_2) eventIterator.next();
            if (eventMetas.containsKey(event.b())) {
                x3.e_2.a_2 builder = event.a().i();
                Iterator metadataIterator = ((Set) eventMetas.get(event.b())).iterator();

                while (metadataIterator.hasNext()) {
                    c4.l_2.c_2 keyAndValue = (c4.l_2.c_2) metadataIterator.next();
                    builder.a(keyAndValue.a, keyAndValue.b);
                }

                // The rebuilt event keeps event.b() and event.c() and takes the builder's result.
                // set() replaces it in place, so list order is kept.
                eventIterator.set(new c4.b_2(event.b(), event.c(), builder.b()));
            }
        }

        return events;
    }

    @Override
    public Object b() {
        b4.h_2 scheduler = (b4.h_2) this.first;
        x3.h_2 transportContext = (x3.h_2) this.second;
        return scheduler.c.q(transportContext);
    }

    /**
     * Saves the location as "lat,lon" text; for example, 40.4 and -3.7 become "40.4,-3.7". apply()
     * writes asynchronously, and completion is signalled right after.
     */
    @Override
    public void c(q8.b_2 emitter) {
        DeviceInfoImpl deviceInfo = (DeviceInfoImpl) this.first;
        Location location = (Location) this.second;
        PreferenceManager.getDefaultSharedPreferences(deviceInfo.context).edit().putString(deviceInfo.context.getString(R.string.locationPreferenceKey), location.getLat() + "," + location.getLon()).apply();
        ((y8.a_2.a_3) emitter).a();
    }

    /**
     * Reverse-geocodes the location and asks for at most one address.
     */
    @Override
    public void d(q8.n_2 emitter) {
        LocationProviderImpl provider = (LocationProviderImpl) this.first;
        Location location = (Location) this.second;
        Geocoder geocoder = new Geocoder(provider.context, Locale.getDefault());

        try {
            List addresses = geocoder.getFromLocation(location.getLat(), location.getLon(), 1);
            Address it = (Address) (addresses.isEmpty() ? null : addresses.get(0));

            if (it == null) {
                Throwable error = new Exception("AddressNotFound");
                ((c9.a_2.a_3) emitter).a(error);
            } else {
                // getMaxAddressLineIndex() is -1 when there are no lines, which makes lineCount 0
                // so the loop adds nothing.
                int lineCount = it.getMaxAddressLineIndex() + 1;
                List array = new ArrayList(lineCount);

                for (int line = 0; line < lineCount; ++line) {
                    array.add(it.getAddressLine(line));
                }

                // Lines are joined with single spaces. For example, "1 Main St" and "Springfield"
                // become "1 Main St Springfield".
                String address = TextUtils.join((CharSequence) " ", (Iterable) array);
                ((c9.a_2.a_3) emitter).b(address);
            }
        } catch (Exception e) {
            ((c9.a_2.a_3) emitter).a(e);
        }
    }

    /**
     * Passes the same provider to both handlers, first then second.
     */
    @Override
    public void handle(Provider provider) {
        Deferred.DeferredHandler firstHandler = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondHandler = (Deferred.DeferredHandler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    public CompositeTask(b4.h_2 scheduler, x3.h_2 transportContext) {
        this.first = scheduler;
        this.second = transportContext;
    }

    public CompositeTask(c4.l_2 store, x3.h_2 transportContext) {
        this.first = store;
        this.second = transportContext;
    }

    public CompositeTask(LocationProviderImpl provider, Location location) {
        this.first = provider;
        this.second = location;
    }

    public CompositeTask(DeviceInfoImpl deviceInfo, Location location) {
        super();
        this.first = deviceInfo;
        this.second = location;
    }

    public CompositeTask(Deferred.DeferredHandler firstHandler, Deferred.DeferredHandler secondHandler) {
        this.first = firstHandler;
        this.second = secondHandler;
    }
}
