/*
 * Single shared instance marking the search status as inactive.
 */
package dortelix;

public final class Inactive implements SearchStatus {
    public static final Inactive INSTANCE = new Inactive();
}
