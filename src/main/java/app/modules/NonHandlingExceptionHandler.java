/*
 * Reports every exception as not handled: handleException returns false whatever throwable it
 * receives.
 */
package app.modules;

public final class NonHandlingExceptionHandler extends AbstractExceptionHandler {
    public NonHandlingExceptionHandler(ExceptionHandlerKey key) {
        super(key);
    }

    @Override
    public final boolean handleException(Throwable exception) {
        return false;
    }
}
