/* Stand-in for Google data transport's EventStoreConfig (the type of c4.l_2.r): c = batch size, d = inline limit, e = size limit. */
package c4;

public final class EventStoreConfig {
    private final int loadBatchSize;
    private final int maxBlobByteSizePerRow;
    private final long maxStorageSizeInBytes;

    public EventStoreConfig(int loadBatchSize, int maxBlobByteSizePerRow, long maxStorageSizeInBytes) {
        this.loadBatchSize = loadBatchSize;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    }

    public int c() {
        return loadBatchSize;
    }

    public int d() {
        return maxBlobByteSizePerRow;
    }

    public long e() {
        return maxStorageSizeInBytes;
    }
}
