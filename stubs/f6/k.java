// Shim: f6.k = kotlin.collections.CollectionsKt (E listOf) (obfuscated name)
package f6;

public final class k {
    private k() {
    }

    public static java.util.List E(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
