/*
 * Stand-in for Google data transport's WorkInitializer under the name dispatch.DispatchTarget: a b4.i_2 with its
 * synchronization guard (dispatcher.dispatch = runCriticalSection).
 */
package dispatch;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class DispatchTarget extends b4.i_2 {
    public final SynchronizationGuard dispatcher;

    public DispatchTarget(EventStore eventStore, b4.WorkScheduler scheduler, SynchronizationGuard dispatcher) {
        super(eventStore, scheduler);
        this.dispatcher = dispatcher;
    }
}
