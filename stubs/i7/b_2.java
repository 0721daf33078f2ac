// Shim: i7.b_2 = kotlin.ranges.RangesKt (o coerceIn(int)) (obfuscated name)
package i7;

public final class b_2 {
    private b_2() {
    }

    public static int o(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
