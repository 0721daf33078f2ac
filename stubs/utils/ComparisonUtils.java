// Shim: utils.ComparisonUtils = kotlin.LazyKt (lazy) (obfuscated name)
package utils;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static kotlin.Lazy lazy(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(mode, initializer);
    }
}
