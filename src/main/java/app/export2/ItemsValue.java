/*
 * Wraps a non-null list as an AppValue; equality and hashing follow List.equals and List.hashCode
 * on the stored list, which is kept by reference.
 */
package app.export2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemsValue implements AppValue {
    public final List value;

    public ItemsValue(List list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.value = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof ItemsValue)
                ? false
                : Intrinsics.areEqual(this.value, ((ItemsValue) obj).value);
        }
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "Items(value=" + this.value + ")";
    }
}
