/*
 * Search state wrapping an exception; unlike DocumentLoaded, null is not rejected.
 */
package dortelix;

public final class ErrorState implements SearchState {
    public final Exception exception;

    public ErrorState(Exception exception) {
        this.exception = exception;
    }
}
