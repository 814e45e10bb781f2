/* Stand-in for Google Maps' map fragment delegate (IMapFragmentDelegate, m5.f_2.b): R3 = getMapAsync, answered at once. */
package m5;

public final class MapFragmentDelegate {
    public final a_2 map;

    public MapFragmentDelegate(a_2 map) {
        this.map = map;
    }

    public void R3(e_2 callback) {
        callback.callback.d(map);
    }
}
