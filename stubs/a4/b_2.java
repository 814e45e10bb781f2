/* Stand-in for Google data transport's DefaultScheduler (minified a4.b_2): a = work scheduler, d = event store. */
package a4;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class b_2 {
    public final b4.WorkScheduler a;
    public final EventStore d;

    public b_2(b4.WorkScheduler scheduler, EventStore eventStore) {
        this.a = scheduler;
        this.d = eventStore;
    }
}
