// Shim: f6.r_2 = kotlin.collections.EmptyList; a = emptyList() (obfuscated name)
package f6;

public final class r_2 {
    private r_2() {
    }

    public static final java.util.List a = kotlin.collections.CollectionsKt.emptyList();
}
