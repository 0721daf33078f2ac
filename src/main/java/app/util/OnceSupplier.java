/*
 * Computes a value from a delegate Supplier on the first get and returns that value afterwards,
 * using the delegate field itself as the not-yet-computed marker. Nulling it after computing both
 * signals completion and releases the delegate.
 */
package app.util;

/**
 * A {@link Supplier} that caches the value on first call and drops the input supplier after use.
 */
public final class OnceSupplier<T> implements Supplier<T> {
    public volatile Supplier<T> delegate;

    /**
     * Monitor guarding the first computation.
     */
    public final Lock lock = new Lock();

    public T value;

    public OnceSupplier(Supplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // delegate is read without the lock; the volatile write that nulls it follows the value
        // write, so a thread that sees null also sees value. If the delegate throws, it stays set
        // and the next call retries.
        if(delegate != null) {
            synchronized(lock) {
                // Rechecked under the lock so threads that waited do not run the delegate again.
                if(delegate != null) {
                    T result = delegate.get();
                    this.value = result;
                    delegate = null;
                    return result;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        // Read once into a local so a concurrent get cannot null it between the check and the
        // toString call.
        Object description = delegate;
        if(description == null) {
            String valueText = String.valueOf(this.value);
            StringBuilder valueBuilder = new StringBuilder(25 + valueText.length());
            valueBuilder.append("<supplier that returned ");
            valueBuilder.append(valueText);
            valueBuilder.append('>');
            description = valueBuilder.toString();
        }

        String descriptionText = description.toString();
        StringBuilder builder = new StringBuilder(19 + descriptionText.length());
        builder.append("Suppliers.memoize(");
        builder.append(descriptionText);
        builder.append(')');
        return builder.toString();
    }
}
