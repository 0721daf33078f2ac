/*
 * Search state carrying one flag for whether work is in progress.
 */
package dortelix;

public final class Busy implements SearchState {
    public final boolean busy;

    public Busy(boolean busy) {
        this.busy = busy;
    }
}
