/* Stand-in for Google data transport's PersistedEvent (minified c4.h_2): a = event, b = row id, c = context. */
package c4;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public abstract class h_2 {
    public abstract EventInternal a();

    public abstract long b();

    public abstract TransportContext c();
}
