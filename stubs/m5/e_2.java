/* Stand-in for Google Maps' wrapper of an OnMapReadyCallback handed to getMapAsync (minified m5.e_2). */
package m5;

public final class e_2 {
    public final b_2 callback;

    public e_2(b_2 callback) {
        this.callback = callback;
    }
}
