/* Stand-in for Google data transport's EventStore (com.google.android.datatransport.runtime.scheduling.persistence.EventStore). */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Lacks the library's recordFailure, cleanUp and call-time methods.
 */
public interface EventStore {
    PersistedEvent persist(TransportContext transportContext, EventInternal event);

    boolean hasPendingEventsFor(TransportContext transportContext);

    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    void recordSuccess(Iterable<PersistedEvent> events);

    Iterable<TransportContext> loadActiveContexts();
}
