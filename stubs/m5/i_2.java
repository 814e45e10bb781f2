/* Stand-in for Google Maps' wrapper of an OnMarkerDragListener (minified m5.i_2). */
package m5;

public final class i_2 {
    public final a_2.a_3 listener;

    public i_2(a_2.a_3 listener) {
        this.listener = listener;
    }
}
