package app.export2;

import app.ads2.ObjectUtils;

/**
 * hashCode calls value.hashCode() directly, so the null check in the constructor must stay.
 */
public final class StrValue implements AppValue {
    public final String value;

    public StrValue(String value) {
        s6.i_2.e(value, "value");
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof StrValue)
                ? false
                : s6.i_2.a(this.value, ((StrValue) obj).value);
        }
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return ObjectUtils.appendTo(new StringBuilder("Str(value="), this.value, ")");
    }
}
