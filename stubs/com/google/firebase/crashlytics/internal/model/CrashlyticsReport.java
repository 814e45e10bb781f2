/* Stand-in for Crashlytics' CrashlyticsReport: the report's fields by name. */
package com.google.firebase.crashlytics.internal.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashlyticsReport {
    public final Map<String, String> fields;

    public CrashlyticsReport(Map<String, String> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }
}
