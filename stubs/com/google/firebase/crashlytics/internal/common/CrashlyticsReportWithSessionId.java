/* Stand-in for Crashlytics' CrashlyticsReportWithSessionId: a report and its session id. */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class CrashlyticsReportWithSessionId {
    public final CrashlyticsReport report;
    public final String sessionId;

    public CrashlyticsReportWithSessionId(CrashlyticsReport report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }
}
