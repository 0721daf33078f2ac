package app.util;

/**
 * Provides a value on request.
 */
public interface Supplier<T> {

    /**
     * Retrieves an instance of the appropriate type.
     *
     * @return an instance of the appropriate type
     */
    T get();
}
