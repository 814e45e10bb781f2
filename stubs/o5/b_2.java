/* Stand-in for Google Maps' MarkerOptions (minified o5.b_2): o = position, p = title, u = draggable. */
package o5;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public LatLng o;
    public String p;
    public boolean u;
}
