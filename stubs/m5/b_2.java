/* Stand-in for Google Maps' OnMapReadyCallback (minified m5.b_2): d(map) = onMapReady. */
package m5;

public interface b_2 {
    void d(a_2 map);
}
