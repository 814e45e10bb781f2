/*
 * Stand-in for Crashlytics' CrashlyticsReportJsonTransform (json.ReportJsonParser): readEntry reads one report
 * object into a map of its fields, ENCODER writes maps, lists and plain values back as JSON; ObjectParser is a
 * parser of one object.
 */
package json;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.Map;

import encoders.DataEncoder;

public final class ReportJsonParser {
    public static final DataEncoder ENCODER = value -> {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            write(writer, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    };

    private ReportJsonParser() {
    }

    public static Object readEntry(JsonReader reader) throws IOException {
        if (reader.peek() != android.util.JsonToken.BEGIN_OBJECT) {
            throw new IOException("A report entry is a JSON object");
        }
        return JsonDecoder.decode(reader);
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(writer.name(String.valueOf(entry.getKey())), entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Iterable) {
            writer.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(writer, item);
            }
            writer.endArray();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value == null) {
            writer.nullValue();
        } else {
            writer.value(String.valueOf(value));
        }
    }

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
