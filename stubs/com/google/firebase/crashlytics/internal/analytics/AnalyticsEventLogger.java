/* Stand-in for Crashlytics' AnalyticsEventLogger: logEvent(name, params). */
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
