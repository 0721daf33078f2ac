/*
 * Holds one long as an AppValue; equality, hashing and the "DateMillis(value=...)" text depend
 * only on it.
 */
package app.export2;

public final class DateMillisValue implements AppValue {
    public final long value;

    public DateMillisValue(long value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Another AppValue type holding the same number, such as a NumValue, is never equal,
            // because the instanceof test rejects it.
            return !(obj instanceof DateMillisValue)
                ? false
                : this.value == ((DateMillisValue) obj).value;
        }
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public String toString() {
        return "DateMillis(value=" + this.value + ")";
    }
}
