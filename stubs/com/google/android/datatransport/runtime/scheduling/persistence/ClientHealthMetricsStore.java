/*
 * Stand-in for Google data transport's ClientHealthMetricsStore
 * (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore).
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    /**
     * Returns Object here, not the library's ClientMetrics.
     */
    Object loadClientMetrics();
}
