/* Stand-in for Google data transport's AutoValue_PersistedEvent (minified c4.b_2). */
package c4;

public final class b_2 extends h_2 {
    private final long id;
    private final x3.h_2 transportContext;
    private final x3.e_2 event;

    public b_2(long id, x3.h_2 transportContext, x3.e_2 event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public x3.e_2 a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public x3.h_2 c() {
        return transportContext;
    }
}
