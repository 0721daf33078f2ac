/*
 * Marker forms of StorageInfo, used when no sizes are shown.
 */
package app.detail.model;

/** HIDDEN: storage stats unsupported (below API 26); REQUIRES_ACTION: usage access not granted. */
public enum StorageSentinel implements StorageInfo {
    HIDDEN,
    REQUIRES_ACTION
}
