package app.detail.model;

/** What the detail screen's storage row shows: the sizes, or a sentinel. */
public interface StorageInfo {
}
