// Shim: collections.EmptyMap = kotlin.collections.EmptyMap; INSTANCE = emptyMap() (obfuscated name)
package collections;

public final class EmptyMap {
    private EmptyMap() {
    }

    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}
