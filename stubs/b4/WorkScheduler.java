/* Stand-in for Google data transport's WorkScheduler (a4.b_2.a, b4.i_2.c): b = schedule; requests are kept in memory. */
package b4;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

public final class WorkScheduler {
    public final List<TransportContext> scheduledContexts = new ArrayList<>();
    public final List<Integer> scheduledAttempts = new ArrayList<>();

    public synchronized void b(TransportContext transportContext, int attemptNumber) {
        scheduledContexts.add(transportContext);
        scheduledAttempts.add(attemptNumber);
    }
}
