// Shim: lazy.LazyMode = kotlin.LazyThreadSafetyMode (obfuscated name)
package lazy;

public final class LazyMode {
    private LazyMode() {
    }

    public static final kotlin.LazyThreadSafetyMode SYNCHRONIZED = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
}
