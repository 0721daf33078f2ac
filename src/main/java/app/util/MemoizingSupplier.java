/*
 * Wraps a Supplier so the delegate is called until it first returns, after which that result is
 * returned on every call. Uses double-checked locking: the volatile initialized flag is read
 * without the lock, and only callers that see it false synchronize on lock to compute.
 * Serialization keeps only the delegate, and readResolve rebuilds a fresh wrapper that computes
 * again.
 */
package app.util;

import java.io.Serializable;

/**
 * A {@link Supplier} that caches the value on first call.
 */
public final class MemoizingSupplier<T> implements Serializable, Supplier<T> {
    public final Supplier<T> delegate;
    public transient volatile boolean initialized;

    /**
     * Monitor guarding the first computation.
     */
    public final transient Lock lock = new Lock();

    public transient T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Transient fields are not restored and, for a Serializable class, field initializers do not
     * run during deserialization, so lock would be null; returning a new wrapper gives a working
     * lock and a recomputed value on the first get.
     */
    private Object readResolve() {
        return new MemoizingSupplier<T>(this.delegate);
    }

    @Override
    public final T get() {
        if(!this.initialized) {
            Lock monitor = this.lock;
            synchronized (monitor) {
                // Rechecked inside the monitor so a thread that waited on the lock does not call
                // the delegate a second time.
                if(!this.initialized) {
                    T result = this.delegate.get();
                    // value is written before the volatile initialized write, so any thread that
                    // sees initialized true also sees the value. If the delegate throws,
                    // initialized stays false and the next call retries; a null result is cached
                    // like any other.
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object description;
        if(this.initialized) {
            String valueText = String.valueOf(this.value);
            // 25 is the length of "<supplier that returned " plus '>', sizing the builder exactly;
            // 19 below likewise covers "Suppliers.memoize(" plus ')'.
            StringBuilder valueBuilder = new StringBuilder(25 + valueText.length());
            valueBuilder.append("<supplier that returned ");
            valueBuilder.append(valueText);
            valueBuilder.append('>');
            description = valueBuilder.toString();
        }
        else {
            description = this.delegate;
        }

        String descriptionText = description.toString();
        StringBuilder builder = new StringBuilder(19 + descriptionText.length());
        builder.append("Suppliers.memoize(");
        builder.append(descriptionText);
        builder.append(')');
        return builder.toString();
    }
}
