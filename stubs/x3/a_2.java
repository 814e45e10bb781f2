/* Stand-in for Google data transport's AutoValue_EventInternal (minified x3.a_2) and its Builder (b_2). */
package x3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class a_2 extends e_2 {
    private final String transportName;
    private final Integer code;
    private final d_2 payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    private a_2(String transportName, Integer code, d_2 payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }

    @Override
    public Map<String, String> b() {
        return metadata;
    }

    @Override
    public Integer c() {
        return code;
    }

    @Override
    public d_2 d() {
        return payload;
    }

    @Override
    public long e() {
        return eventMillis;
    }

    @Override
    public String g() {
        return transportName;
    }

    @Override
    public long h() {
        return uptimeMillis;
    }

    /** f = metadata map, b = code; f(name), e(eventMillis), g(uptimeMillis), d(payload) set the rest. */
    public static final class b_2 extends e_2.a_2 {
        public Map<String, String> f;
        public Integer b;
        private String transportName;
        private d_2 payload;
        private Long eventMillis;
        private Long uptimeMillis;

        public b_2 f(String name) {
            transportName = name;
            return this;
        }

        public b_2 e(long millis) {
            eventMillis = millis;
            return this;
        }

        public b_2 g(long millis) {
            uptimeMillis = millis;
            return this;
        }

        public b_2 d(d_2 encodedPayload) {
            payload = encodedPayload;
            return this;
        }

        @Override
        public b_2 a(String key, String value) {
            if (f == null) {
                f = new HashMap<>();
            }
            f.put(key, value);
            return this;
        }

        @Override
        public e_2 b() {
            if (transportName == null || payload == null || eventMillis == null || uptimeMillis == null || f == null) {
                throw new IllegalStateException("Missing required properties: transportName, encodedPayload,"
                        + " eventMillis, uptimeMillis and autoMetadata are all required");
            }
            return new x3.a_2(transportName, b, payload, eventMillis, uptimeMillis,
                    Collections.unmodifiableMap(new HashMap<>(f)));
        }
    }
}
