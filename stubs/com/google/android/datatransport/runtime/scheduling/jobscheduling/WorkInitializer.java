/* Stand-in for Google data transport's WorkInitializer, with its event store, work scheduler and guard. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * No executor or ensureContextsScheduled here, unlike the library's class.
 */
public class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;
    public final SynchronizationGuard guard;

    public WorkInitializer(EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
