// Shim: collections.CollectionUtils = kotlin.collections.CollectionsKt (collectionSizeOrDefault) (obfuscated name)
package collections;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSize(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
