/* Stand-in for Google data transport's WorkScheduler (a4.b_2.a, b4.i_2.c): b = schedule; requests are kept in memory. */
package b4;

import java.util.ArrayList;
import java.util.List;

public final class WorkScheduler {
    public final List<x3.h_2> scheduledContexts = new ArrayList<>();
    public final List<Integer> scheduledAttempts = new ArrayList<>();

    public synchronized void b(x3.h_2 transportContext, int attemptNumber) {
        scheduledContexts.add(transportContext);
        scheduledAttempts.add(attemptNumber);
    }
}
