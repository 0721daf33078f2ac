// Shim: f6.l_2 = kotlin.collections.CollectionsKt (I = collectionSizeOrDefault(it, 10)) (obfuscated name)
package f6;

public final class l_2 {
    private l_2() {
    }

    public static int I(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
