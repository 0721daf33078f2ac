/*
 * Holds a BoundedQueue built with 11 and an enabled flag that is always true.
 */
package state;

import helper.BoundedQueue;

public final class ServiceState {
    public final boolean enabled;
    public final BoundedQueue queue;

    public ServiceState() {
        this.queue = new BoundedQueue(11);
        this.enabled = true;
    }
}
