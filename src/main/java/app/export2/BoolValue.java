/*
 * Wraps one boolean as an AppValue with value equality, so two BoolValue objects holding the same
 * flag are equal and hash alike.
 */
package app.export2;

public final class BoolValue implements AppValue {
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof BoolValue)
                ? false
                : this.value == ((BoolValue) obj).value;
        }
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.value);
    }

    public String toString() {
        return "Bool(value=" + this.value + ")";
    }
}
