/* Stand-in for Google Maps' SupportMapFragment lifecycle delegate (minified m5.f_2): b = the fragment delegate. */
package m5;

public final class f_2 {
    public final MapFragmentDelegate b;

    public f_2(MapFragmentDelegate delegate) {
        this.b = delegate;
    }
}
