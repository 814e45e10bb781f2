/* Stand-in for Crashlytics' CrashlyticsReportWithSessionId (minified s7.b0_2): a report and its session id. */
package s7;

public final class b0_2 {
    public final u7.v_2 report;
    public final String sessionId;

    public b0_2(u7.v_2 report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }
}
