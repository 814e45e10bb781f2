/*
 * Stand-in for Google data transport's EventInternal (com.google.android.datatransport.runtime.EventInternal) and its
 * Builder.
 */
package com.google.android.datatransport.runtime;

import java.util.Map;

/**
 * Unlike the library's class, there is no builder() factory and no getMetadata or get(key) reader.
 */
public abstract class EventInternal {
    public abstract Map<String, String> getAutoMetadata();

    public abstract Integer getCode();

    public abstract EncodedPayload getEncodedPayload();

    public abstract long getEventMillis();

    public abstract String getTransportName();

    public abstract long getUptimeMillis();

    public final Builder toBuilder() {
        AutoValue_EventInternal.Builder builder = new AutoValue_EventInternal.Builder();
        builder.setTransportName(getTransportName());
        builder.setEncodedPayload(getEncodedPayload());
        builder.setEventMillis(getEventMillis());
        builder.setUptimeMillis(getUptimeMillis());
        builder.code = getCode();
        builder.autoMetadata = new java.util.HashMap<>(getAutoMetadata());
        return builder;
    }

    public abstract static class Builder {
        public abstract Builder addMetadata(String key, String value);

        public abstract EventInternal build();
    }
}
