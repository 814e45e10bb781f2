/* Stand-in for Google data transport's TransportContext (com.google.android.datatransport.runtime.TransportContext). */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public final class TransportContext {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    /**
     * Accepts a null backend name and priority, which the library's builder rejects; there is no
     * equals either.
     */
    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String getBackendName() {
        return backendName;
    }

    public byte[] getExtras() {
        return extras;
    }

    public Priority getPriority() {
        return priority;
    }
}
