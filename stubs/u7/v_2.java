/* Stand-in for Crashlytics' CrashlyticsReport (minified u7.v_2): the report's fields by name. */
package u7;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    public final Map<String, String> fields;

    public v_2(Map<String, String> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }
}
