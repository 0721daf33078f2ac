// Shim: internal.Intrinsics = kotlin.jvm.internal.Intrinsics (obfuscated name)
package internal;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
