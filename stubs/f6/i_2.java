// Shim: f6.i_2 = kotlin.collections.ArraysKt (W filterNotNull, c0 toList) (obfuscated name)
package f6;

public final class i_2 {
    private i_2() {
    }

    public static java.util.List W(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }

    public static java.util.List c0(Object[] items) {
        return kotlin.collections.ArraysKt.toList(items);
    }
}
