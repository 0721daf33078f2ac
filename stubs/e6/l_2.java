// Shim: e6.l_2 = kotlin.Unit (obfuscated name); a = Unit.INSTANCE
package e6;

public final class l_2 {
    private l_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
