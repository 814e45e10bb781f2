/* Stand-in for Google data transport's WorkInitializer (minified b4.i_2): b = event store, c = work scheduler. */
package b4;

public class i_2 {
    public final store.EventStore b;
    public final WorkScheduler c;

    public i_2(store.EventStore eventStore, WorkScheduler scheduler) {
        this.b = eventStore;
        this.c = scheduler;
    }
}
