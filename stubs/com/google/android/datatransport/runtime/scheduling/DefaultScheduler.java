/* Stand-in for Google data transport's DefaultScheduler (com.google.android.datatransport.runtime.scheduling). */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Only keeps two references; the library's schedule method and executor are absent.
 */
public class DefaultScheduler {
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;

    public DefaultScheduler(WorkScheduler workScheduler, EventStore eventStore) {
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
    }
}
