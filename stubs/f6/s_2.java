// Shim: f6.s_2 = kotlin.collections.EmptyMap (obfuscated name); a = emptyMap()
package f6;

public final class s_2 {
    private s_2() {
    }

    public static final java.util.Map a = kotlin.collections.MapsKt.emptyMap();
}
