/*
 * Wraps a non-null string as an AppValue, with equality and hashing by string content.
 */
package app.export2;

import kotlin.jvm.internal.Intrinsics;

public final class StrValue implements AppValue {
    public final String value;

    public StrValue(String value) {
        // A null string throws here, which lets hashCode call value.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof StrValue)
                ? false
                : Intrinsics.areEqual(this.value, ((StrValue) obj).value);
        }
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return new StringBuilder("Str(value=").append(this.value).append(")").toString();
    }
}
