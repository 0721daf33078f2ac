/*
 * Single shared instance marking the search status as closed.
 */
package dortelix;

public final class Closed implements SearchStatus {
    public static final Closed INSTANCE = new Closed();
}
