/*
 * BoundedQueue whose poll and offer each run under one shared lock, so these two calls never
 * overlap between threads.
 */
package util.collections;

public final class SynchronizedCache extends BoundedQueue {
    public final Object lock;

    public SynchronizedCache(int capacity) {
        super(capacity);
        this.lock = new Object();
    }

    @Override
    public final Object poll() {
        Object obj;
        synchronized (this.lock) {
            // Only poll and offer are wrapped; other inherited methods run without this lock.
            obj = super.poll();
        }
        return obj;
    }

    @Override
    public final boolean offer(Object element) {
        boolean z;
        synchronized (this.lock) {
            z = super.offer(element);
        }
        return z;
    }
}
