/* Stand-in for Google data transport's TransportContext (minified x3.h_2): b = backend name, c = extras, d = priority. */
package x3;

import com.google.android.datatransport.Priority;

public final class h_2 {
    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    public h_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String b() {
        return backendName;
    }

    public byte[] c() {
        return extras;
    }

    public Priority d() {
        return priority;
    }
}
