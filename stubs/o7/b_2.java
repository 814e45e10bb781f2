/*
 * Stand-in for Crashlytics' AnalyticsDeferredProxy (minified o7.b_2): b = the analytics event logger. Without
 * Firebase Analytics the logger keeps the events in memory.
 */
package o7;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final List<String> events = new ArrayList<>();
    public final q7.a_2 b = (name, params) -> {
        synchronized (events) {
            events.add(name + " " + params);
        }
    };
}
