/*
 * Stand-in for Firebase's JSON value decoder (json.JsonDecoder): decode reads one JSON value into plain Java
 * values (Map, List, String, Long/Double, Boolean, null); ValueReader is a reader of one value.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonDecoder {
    private JsonDecoder() {
    }

    public static Object decode(JsonReader reader) {
        try {
            switch (reader.peek()) {
                case BEGIN_OBJECT: {
                    Map<String, Object> object = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        object.put(reader.nextName(), decode(reader));
                    }
                    reader.endObject();
                    return object;
                }
                case BEGIN_ARRAY: {
                    List<Object> array = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        array.add(decode(reader));
                    }
                    reader.endArray();
                    return array;
                }
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                case NUMBER: {
                    String number = reader.nextString();
                    return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
                }
                default:
                    return reader.nextString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface ValueReader {
        Object read(JsonReader reader);
    }
}
