// Shim: B6.r_2 = kotlin.text.StringsKt (c0 replace) (obfuscated name)
package B6;

public final class r_2 {
    private r_2() {
    }

    // replace(text, old, new) (ignoreCase false)
    public static String c0(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
