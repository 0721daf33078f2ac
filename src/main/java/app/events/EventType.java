/*
 * Reordering or inserting constants changes which dispatcher branch handles each kind.
 */
package app.events;

/**
 * Kinds of analytics events; EventDispatcher switches over the ordinal.
 */
public enum EventType {
    SCREEN_VIEW,
    INFO,
    INTERACTION,
    ERROR
}
