/*
 * Lets a coroutine cancel a Runnable posted through a HandlerDispatcher: dispose asks the
 * dispatcher's handler to drop pending posts of that task.
 */
package app.exec;

import kotlinx.coroutines.DisposableHandle;

public final class CancelableCallback implements DisposableHandle {
    public final HandlerDispatcher host;
    public final Runnable task;

    public CancelableCallback(HandlerDispatcher host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(task);
    }
}
