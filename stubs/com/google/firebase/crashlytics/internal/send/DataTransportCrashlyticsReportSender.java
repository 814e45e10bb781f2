/* Stand-in for Crashlytics' DataTransportCrashlyticsReportSender: TRANSFORM = its JSON transform. */
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class DataTransportCrashlyticsReportSender {
    /**
     * This field is public here, while the library keeps it private.
     */
    public static final CrashlyticsReportJsonTransform TRANSFORM = new CrashlyticsReportJsonTransform();

    private DataTransportCrashlyticsReportSender() {
    }
}
