// Shim: f6.j = kotlin.collections.CollectionsKt (T first, X joinToString$default, e0 sorted, f0 sortedWith, g0 take, h0 toBooleanArray, k0 toList, n0 toMutableSet, o0 toSet) (obfuscated name)
package f6;

public final class j {
    private j() {
    }

    public static Object T(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static String X(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, int mask) {
        // mask bits (joinToString$default): 2 prefix, 4 postfix, 8 limit, 16 truncated, 32 transform
        return kotlin.collections.CollectionsKt.joinToString(items, separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated, null);
    }

    public static java.util.List e0(Iterable items) {
        return kotlin.collections.CollectionsKt.sorted(items);
    }

    public static java.util.List f0(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static java.util.List g0(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    public static boolean[] h0(java.util.Collection items) {
        return kotlin.collections.CollectionsKt.toBooleanArray(items);
    }

    public static java.util.List k0(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static java.util.Set n0(Iterable items) {
        return kotlin.collections.CollectionsKt.toMutableSet(items);
    }

    public static java.util.Set o0(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }
}
