/* Stand-in for Crashlytics' CrashlyticsReportJsonTransform (minified v7.a_2): g(report) = reportToJson. */
package v7;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

public final class a_2 {
    public String g(u7.v_2 report) {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            writer.beginObject();
            for (Map.Entry<String, String> field : report.fields.entrySet()) {
                writer.name(field.getKey()).value(field.getValue());
            }
            writer.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }
}
