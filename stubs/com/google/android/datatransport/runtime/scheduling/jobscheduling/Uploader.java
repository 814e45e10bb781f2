/* Stand-in for Google data transport's Uploader (com.google.android.datatransport.runtime.scheduling.jobscheduling). */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Keeps the store; the library's upload method is absent.
 */
public class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
