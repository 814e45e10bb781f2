/* Stand-in for Google data transport's WorkScheduler; schedule requests are kept in memory. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

public final class WorkScheduler {
    public final List<TransportContext> scheduledContexts = new ArrayList<>();
    public final List<Integer> scheduledAttempts = new ArrayList<>();

    /**
     * Only records calls; the library's schedulers book a job or alarm.
     */
    public synchronized void schedule(TransportContext transportContext, int attemptNumber) {
        scheduledContexts.add(transportContext);
        scheduledAttempts.add(attemptNumber);
    }
}
