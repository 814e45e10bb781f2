/* Stand-in for Google data transport's DefaultScheduler (minified a4.b_2): a = work scheduler, d = event store. */
package a4;

public class b_2 {
    public final b4.WorkScheduler a;
    public final store.EventStore d;

    public b_2(b4.WorkScheduler scheduler, store.EventStore eventStore) {
        this.a = scheduler;
        this.d = eventStore;
    }
}
