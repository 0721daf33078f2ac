// Shim: util.text.StringCase = String.toLowerCase(Locale) as the Kotlin compiler inlines lowercase() (obfuscated name)
package util.text;

public final class StringCase {
    private StringCase() {
    }

    // text.toLowerCase(locale); the other arguments are the checks the compiler inlined
    public static String lowerCase(java.util.Locale rootLocale, String rootName, String text, java.util.Locale locale, String expression) {
        return app.text.StringCase.lowercase(rootLocale, rootName, text, locale, expression);
    }
}
