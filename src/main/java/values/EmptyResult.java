/*
 * A Result with no fields, shared through its single INSTANCE.
 */
package values;

public final class EmptyResult implements Result {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
