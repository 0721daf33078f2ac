// Shim: B6.j = kotlin.text.StringsKt (w0 substringAfterLast(s, '.', missing), y0 trim, f0 contains) (obfuscated name)
package B6;

public final class j {
    private j() {
    }

    // contains(text, other, ignoreCase)
    public static boolean f0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    // substringAfterLast(text, '.', missing)
    public static String w0(String text, String missing) {
        return kotlin.text.StringsKt.substringAfterLast(text, '.', missing);
    }

    // trim(text)
    public static CharSequence y0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
