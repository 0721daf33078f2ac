/*
 * Payload-free AppValue; FilterMapper returns the shared INSTANCE for null booleans and empty
 * lists.
 */
package app.export2;

public final class EmptyValue implements AppValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
