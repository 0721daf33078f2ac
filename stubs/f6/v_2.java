// Shim: f6.v_2 = kotlin.collections.MapsKt (obfuscated name)
package f6;

public final class v_2 {
    private v_2() {
    }

    public static java.util.Map E(kotlin.Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public static java.util.LinkedHashMap F(java.util.Map first, java.util.Map second) {
        return (java.util.LinkedHashMap) kotlin.collections.MapsKt.plus(first, second);
    }

    public static java.util.Map G(java.util.Map map, kotlin.Pair pair) {
        return kotlin.collections.MapsKt.plus(map, pair);
    }

    public static java.util.Map L(java.util.Map map) {
        return kotlin.collections.MapsKt.toMutableMap(map);
    }

    public static java.util.Map M(java.util.Map map) {
        return kotlin.collections.MapsKt.toMap(map);
    }

    public static java.util.Map D(kotlin.Pair pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }
}
