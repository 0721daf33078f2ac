// Shim: w4.u0_2 = kotlin.LazyKt (t = lazy(mode, initializer)) (obfuscated name)
package w4;

public final class u0_2 {
    private u0_2() {
    }

    public static kotlin.Lazy t(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(mode, initializer);
    }
}
