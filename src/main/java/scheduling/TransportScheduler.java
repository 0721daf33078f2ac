/*
 * Keeps an Executor and four other collaborators passed to its constructor in final fields, plus a
 * static Logger named after class p_2. It adds no behaviour of its own.
 */
package scheduling;

import U1.p_2;

import V1.f_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportScheduler implements HandlerHolder {
    public static final Logger LOG = Logger.getLogger(p_2.class.getName());
    public final Executor executor;
    public final c2.c_2 scheduler;
    public final a2.d_2 uptimeClock;
    public final b2.d_2 wallClock;
    public final f_2 uploader;

    /**
     * Parameter names do not match the fields they fill: backendRegistry goes to uploader,
     * workScheduler to uptimeClock, eventStore to wallClock and synchronizationGuard to scheduler.
     */
    public TransportScheduler(Executor executor, f_2 backendRegistry, a2.d_2 workScheduler, b2.d_2 eventStore, c2.c_2 synchronizationGuard) {
        this.executor = executor;
        this.uploader = backendRegistry;
        this.uptimeClock = workScheduler;
        this.wallClock = eventStore;
        this.scheduler = synchronizationGuard;
    }
}
