// Shim: regex.StringsKt = kotlin.text.StringsKt (shortName = substringAfterLast(s, '.', missing)) (obfuscated name)
package regex;

public final class StringsKt {
    private StringsKt() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    // substringAfterLast(name, '.', missing)
    public static String shortName(String name, String missing) {
        return kotlin.text.StringsKt.substringAfterLast(name, '.', missing);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
