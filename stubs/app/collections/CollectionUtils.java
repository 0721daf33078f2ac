// Shim: app.collections.CollectionUtils = kotlin.collections.CollectionsKt (collectionSizeOrDefault) (obfuscated name)
package app.collections;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
