/*
 * Holds one long as an AppValue; equals, hashCode and toString use only that number, so
 * NumValue(3) equals any other NumValue(3).
 */
package app.export2;

public final class NumValue implements AppValue {
    public final long value;

    public NumValue(long value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof NumValue)
                ? false
                : this.value == ((NumValue) obj).value;
        }
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public String toString() {
        return "Num(value=" + this.value + ")";
    }
}
