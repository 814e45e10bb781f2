/* Stand-in for Google Maps' wrapper of an OnMapClickListener (minified m5.h_2). */
package m5;

public final class h_2 {
    public final a_2.b_2 listener;

    public h_2(a_2.b_2 listener) {
        this.listener = listener;
    }
}
