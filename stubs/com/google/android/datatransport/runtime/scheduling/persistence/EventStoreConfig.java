/* Stand-in for Google data transport's EventStoreConfig (com.google.android.datatransport.runtime.scheduling.persistence). */
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    private final int loadBatchSize;
    private final int maxBlobByteSizePerRow;
    private final long maxStorageSizeInBytes;

    public EventStoreConfig(int loadBatchSize, int maxBlobByteSizePerRow, long maxStorageSizeInBytes) {
        this.loadBatchSize = loadBatchSize;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    }

    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }
}
