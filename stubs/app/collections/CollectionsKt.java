// Shim: app.collections.CollectionsKt = kotlin.collections.CollectionsKt (obfuscated name)
package app.collections;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }
}
