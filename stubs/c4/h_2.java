/* Stand-in for Google data transport's PersistedEvent (minified c4.h_2): a = event, b = row id, c = context. */
package c4;

public abstract class h_2 {
    public abstract x3.e_2 a();

    public abstract long b();

    public abstract x3.h_2 c();
}
