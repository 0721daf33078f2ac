package app.events;

/**
 * Kinds of user interaction sent as "interaction_type".
 */
public enum InteractionType {
    TAP
}
