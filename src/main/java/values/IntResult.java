/*
 * A Result that carries one int value, fixed at construction.
 */
package values;

public final class IntResult implements Result {
    public final int value;

    public IntResult(int i) {
        this.value = i;
    }
}
