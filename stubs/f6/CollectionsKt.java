// Shim: f6.CollectionsKt = kotlin.collections.CollectionsKt (S = firstOrNull) (obfuscated name)
package f6;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static java.util.List reversed(Iterable items) {
        return kotlin.collections.CollectionsKt.reversed(items);
    }

    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static java.util.List take(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    public static Object getOrNull(java.util.List items, int index) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }
}
