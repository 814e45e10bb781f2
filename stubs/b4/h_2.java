/* Stand-in for Google data transport's Uploader (minified b4.h_2): c = its event store. */
package b4;

public class h_2 {
    public final store.EventStore c;

    public h_2(store.EventStore eventStore) {
        this.c = eventStore;
    }
}
