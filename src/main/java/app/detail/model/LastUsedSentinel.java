/*
 * Marker for missing usage access, the other LastUsedState shape beside LastUsedTimestamp.
 */
package app.detail.model;

/** REQUIRES_ACTION: usage access not granted, the row opens the info dialog. */
public enum LastUsedSentinel implements LastUsedState {
    REQUIRES_ACTION
}
