/*
 * Holds two stateless mappers chosen by type. NEXT_TIME turns an (hour, minute) Pair into a Single
 * of the next moment that clock time occurs. Any other type, as with CURSOR_ID, reads the first
 * column of a cursor's next row as a Long, or returns null when the cursor has no more rows.
 */
package app.notify;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Date;

import io.reactivex.rxjava3.core.Single;

import kotlin.Pair;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class NextTimeMapper implements Function, SQLiteEventStore.Function {
    public final int type;

    public static final NextTimeMapper NEXT_TIME = new NextTimeMapper(0);
    public static final NextTimeMapper CURSOR_ID = new NextTimeMapper(1);

    public NextTimeMapper(int n) {
        this.type = n;
    }

    @Override
    public final Object apply(final Object o) {
        final int type = this.type;
        switch (type) {
            default: {
                final Cursor cursor = (Cursor)o;
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            }
            case 0: {
                final Pair pair = (Pair)o;
                Intrinsics.checkNotNullParameter(pair, "pair");
                // The Calendar starts at the current moment, and only the hour and minute are
                // replaced, so seconds and millis keep their current values. For example, 08:30
                // requested at 09:00 becomes tomorrow at 08:30, while 10:15 stays today.
                final Calendar instance = Calendar.getInstance();
                instance.set(Calendar.HOUR_OF_DAY, ((Number)pair.getFirst()).intValue());
                instance.set(Calendar.MINUTE, ((Number)pair.getSecond()).intValue());
                // A time already past today moves to tomorrow, the same rollover as the alarm
                // (CallbackAdapter kind 0).
                if (new Date().after(instance.getTime())) {
                    instance.add(Calendar.DAY_OF_MONTH, 1);
                }
                return Single.just(instance.getTime());
            }
        }
    }
}
