/*
 * Holds one shared ContentHolder, built with 15, for use as a default.
 */
package constants;

import app.inspector.compat.ContentHolder;

public abstract class Defaults {
    public static final ContentHolder DEFAULT = new ContentHolder(15);
}
