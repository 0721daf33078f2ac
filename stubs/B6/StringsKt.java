// Shim: B6.StringsKt = kotlin.text.StringsKt (l0 indexOf$default, u0 split, x0 take) (obfuscated name)
package B6;

public final class StringsKt {
    private StringsKt() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
