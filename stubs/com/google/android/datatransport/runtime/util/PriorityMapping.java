/* Stand-in for Google data transport's PriorityMapping (com.google.android.datatransport.runtime.util.PriorityMapping). */
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
