/* Stand-in for Google data transport's Priority (the type of TransportContext.getPriority()). */
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
