/*
 * Timestamp form of LastUsedState, which CheckUsageAccessTask posts to accessRequest.
 */
package app.detail.model;

/** Last time the app was used; 0 when the system has no record of it. */
public final class LastUsedTimestamp implements LastUsedState {
    public final long timestamp;

    public LastUsedTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
