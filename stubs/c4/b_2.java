/* Stand-in for Google data transport's AutoValue_PersistedEvent (minified c4.b_2). */
package c4;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class b_2 extends h_2 {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal event;

    public b_2(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public EventInternal a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public TransportContext c() {
        return transportContext;
    }
}
