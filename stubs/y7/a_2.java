/* Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (minified y7.a_2): b = its JSON transform. */
package y7;

public final class a_2 {
    public static final v7.a_2 b = new v7.a_2();

    private a_2() {
    }
}
