// Shim: f6.k = kotlin.collections.CollectionsKt (D lastIndex, E listOf) (obfuscated name)
package f6;

public final class k {
    private k() {
    }

    public static int D(java.util.List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    public static java.util.List E(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
