// Shim: app.collections.ArraysKt = kotlin.collections.ArraysKt (obfuscated name)
package app.collections;

public final class ArraysKt {
    private ArraysKt() {
    }

    public static java.util.List asList(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }

    public static Integer getOrNull(int[] items, int index) {
        return kotlin.collections.ArraysKt.getOrNull(items, index);
    }
}
