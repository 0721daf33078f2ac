// Shim: runtime.core.Unit = kotlin.Unit; INSTANCE = Unit.INSTANCE (obfuscated name)
package runtime.core;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
