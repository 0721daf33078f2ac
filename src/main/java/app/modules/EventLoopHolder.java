/*
 * Keeps an event loop per thread in a static ThreadLocal; currentEventLoop creates it lazily,
 * bound to whichever thread first calls it on that thread.
 */
package app.modules;

public abstract class EventLoopHolder {
    public static final ThreadLocal localEventLoop = new ThreadLocal();

    // Returns this thread's event loop, creating it on first use
    public static EventLoop currentEventLoop() {
        ThreadLocal threadLocal = localEventLoop;
        EventLoop currentEventLoop = (EventLoop) threadLocal.get();
        if (currentEventLoop == null) {
            currentEventLoop = new ThreadLocalEventLoop(Thread.currentThread());
            threadLocal.set(currentEventLoop);
        }
        return currentEventLoop;
    }
}
