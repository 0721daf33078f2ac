// Shim: e6.Unit = kotlin.Unit; INSTANCE / a = Unit.INSTANCE (obfuscated name)
package e6;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
