/*
 * Wraps one long as an AppValue, with equals, hashCode and toString all driven by that number
 * alone.
 */
package app.export2;

public final class BytesValue implements AppValue {
    public final long value;

    public BytesValue(long value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof BytesValue)
                ? false
                : this.value == ((BytesValue) obj).value;
        }
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so small non-negative values hash to
        // themselves, e.g. 5 gives 5.
        return Long.hashCode(this.value);
    }

    public String toString() {
        return "Bytes(value=" + this.value + ")";
    }
}
