// Shim: app.ads2.StringConcat = the Kotlin compiler's inlined string concatenation (plain Java concatenation).
package app.ads2;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
