/*
 * Stand-in for Google data transport's SynchronizationGuard
 * (com.google.android.datatransport.runtime.synchronization.SynchronizationGuard) and its CriticalSection.
 */
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    <T> T runCriticalSection(CriticalSection<T> criticalSection);

    interface CriticalSection<T> {
        T execute();
    }
}
