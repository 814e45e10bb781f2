/*
 * Stand-in for Google data transport's AutoValue_EventInternal (com.google.android.datatransport.runtime) and its
 * Builder; the builder's autoMetadata and code are fields the app sets directly.
 */
package com.google.android.datatransport.runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AutoValue_EventInternal extends EventInternal {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload encodedPayload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> autoMetadata;

    private AutoValue_EventInternal(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    @Override
    public Map<String, String> getAutoMetadata() {
        return autoMetadata;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public EncodedPayload getEncodedPayload() {
        return encodedPayload;
    }

    @Override
    public long getEventMillis() {
        return eventMillis;
    }

    @Override
    public String getTransportName() {
        return transportName;
    }

    @Override
    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public static final class Builder extends EventInternal.Builder {
        public Map<String, String> autoMetadata;
        public Integer code;
        private String transportName;
        private EncodedPayload encodedPayload;
        private Long eventMillis;
        private Long uptimeMillis;

        public Builder setTransportName(String name) {
            transportName = name;
            return this;
        }

        public Builder setEventMillis(long millis) {
            eventMillis = millis;
            return this;
        }

        public Builder setUptimeMillis(long millis) {
            uptimeMillis = millis;
            return this;
        }

        public Builder setEncodedPayload(EncodedPayload payload) {
            encodedPayload = payload;
            return this;
        }

        @Override
        public Builder addMetadata(String key, String value) {
            if (autoMetadata == null) {
                autoMetadata = new HashMap<>();
            }
            autoMetadata.put(key, value);
            return this;
        }

        @Override
        public EventInternal build() {
            if (transportName == null || encodedPayload == null || eventMillis == null || uptimeMillis == null
                    || autoMetadata == null) {
                throw new IllegalStateException("Missing required properties: transportName, encodedPayload,"
                        + " eventMillis, uptimeMillis and autoMetadata are all required");
            }
            // Stores a read-only copy, so the built event's map cannot be changed, while the
            // library keeps the builder's own map; no equals either.
            return new AutoValue_EventInternal(transportName, code, encodedPayload, eventMillis, uptimeMillis,
                    Collections.unmodifiableMap(new HashMap<>(autoMetadata)));
        }
    }
}
