// Shim: app.collections.IndexedIterables = kotlin.collections.CollectionsKt (indices, throwIndexOverflow) (obfuscated name)
package app.collections;

public final class IndexedIterables {
    private IndexedIterables() {
    }

    public static kotlin.ranges.IntRange indices(java.util.Collection items) {
        return kotlin.collections.CollectionsKt.getIndices(items);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
