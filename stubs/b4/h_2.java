/* Stand-in for Google data transport's Uploader (minified b4.h_2): c = its event store. */
package b4;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class h_2 {
    public final EventStore c;

    public h_2(EventStore eventStore) {
        this.c = eventStore;
    }
}
