package app.util;

import java.io.Serializable;

/**
 * Serializable object used as a monitor.
 */
public final class Lock implements Serializable { }
