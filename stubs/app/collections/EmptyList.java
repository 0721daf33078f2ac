// Shim: app.collections.EmptyList = kotlin.collections.EmptyList; INSTANCE = emptyList() (obfuscated name)
package app.collections;

public final class EmptyList {
    private EmptyList() {
    }

    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
