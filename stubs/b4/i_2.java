/* Stand-in for Google data transport's WorkInitializer (minified b4.i_2): b = event store, c = work scheduler. */
package b4;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class i_2 {
    public final EventStore b;
    public final WorkScheduler c;

    public i_2(EventStore eventStore, WorkScheduler scheduler) {
        this.b = eventStore;
        this.c = scheduler;
    }
}
