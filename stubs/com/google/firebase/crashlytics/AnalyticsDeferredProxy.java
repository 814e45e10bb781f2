/*
 * Stand-in for Crashlytics' AnalyticsDeferredProxy: analyticsEventLogger = the analytics event logger. Without
 * Firebase Analytics the logger keeps the events in memory.
 */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsDeferredProxy {
    public final List<String> events = new ArrayList<>();
    public final AnalyticsEventLogger analyticsEventLogger = (name, params) -> {
        synchronized (events) {
            events.add(name + " " + params);
        }
    };
}
