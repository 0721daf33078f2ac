/*
 * Sizes form of StorageInfo. RefreshUsageTask builds it from the app, data and cache values, in
 * that order.
 */
package app.detail.model;

public final class StorageSizes implements StorageInfo {
    public final long appSize;
    public final long dataSize;
    public final long cacheSize;

    public StorageSizes(long appSize, long dataSize, long cacheSize) {
        this.appSize = appSize;
        this.dataSize = dataSize;
        this.cacheSize = cacheSize;
    }
}
