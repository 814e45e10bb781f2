/*
 * Stand-in for Crashlytics' CrashlyticsReportJsonTransform: reportToJson(report) writes a report's fields as a
 * JSON object; CRASHLYTICS_REPORT_JSON_ENCODER writes maps, lists and plain values as JSON; readEntry reads one
 * report object into a map of its fields; ObjectParser is a parser of one object.
 */
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;
import android.util.JsonWriter;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.Map;

import json.JsonDecoder;

public final class CrashlyticsReportJsonTransform {
    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = value -> {
        StringWriter out = new StringWriter();
        try (JsonWriter writer = new JsonWriter(out)) {
            write(writer, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    };

    public String reportToJson(CrashlyticsReport report) {
        return CRASHLYTICS_REPORT_JSON_ENCODER.encode(report.fields);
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
            // Any other value is written as its String.valueOf text. The library's JSON encoder
            // instead throws an EncodingException for a type that has no registered encoder.
            writer.value(String.valueOf(value));
        }
    }

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
