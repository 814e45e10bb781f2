/*
 * Stand-in for Google Maps' deferred lifecycle helper of SupportMapFragment (the field i0): a = the delegate, null
 * until the fragment is attached; h = map-ready callbacks queued until then.
 */
package m5;

import java.util.ArrayList;
import java.util.List;

public final class MapLifecycle {
    public f_2 a;
    public final List<b_2> h = new ArrayList<>();
}
