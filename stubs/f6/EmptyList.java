// Shim: f6.EmptyList = kotlin.collections.EmptyList; INSTANCE = emptyList() (obfuscated name)
package f6;

public final class EmptyList {
    private EmptyList() {
    }

    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
