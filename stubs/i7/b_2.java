// Shim: i7.b_2 = kotlin.ranges.RangesKt (n coerceIn(float), o coerceIn(int)) (obfuscated name)
package i7;

public final class b_2 {
    private b_2() {
    }

    public static float n(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    // = coerceIn(int)
    public static int o(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
