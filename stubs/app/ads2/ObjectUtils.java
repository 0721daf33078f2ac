// Shim: app.ads2.ObjectUtils = string-template and data-class hashCode/toString steps the Kotlin compiler inlined (plain Java string and hash operations).
package app.ads2;

/**
 * Small string and hash steps the compiler inlined into the app's classes (string templates,
 * data-class hashCode and toString); each caller's member is here under the name it calls.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** (hash + value.hashCode()) * multiplier, a step of a data-class hashCode. */
    public static int combineHash(int hash, String value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Appends value and suffix and returns the whole text, the end of a data-class toString. */
    public static String appendSuffix(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** (hash + value.hashCode()) * multiplier, one step of a data class's hashCode. */
    public static int hashString(int hash, String value, int multiplier) {
        return combineHash(hash, value, multiplier);
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int hashLong(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return appendSuffix(builder, value, suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return StringConcat.concat(first, second, third);
    }

    /** text.toLowerCase(locale); the other arguments are the checks the compiler inlined (LambdaDispatcher sort keys). */
    public static String checkedLowerCase(java.util.Locale rootLocale, String rootName, String text, java.util.Locale locale, String expression) {
        return app.text.StringCase.lowercase(rootLocale, rootName, text, locale, expression);
    }

    // Analysis models (AppScan, ReportConfig, ReportDelta, SectionSort) and SmartAnalysisAdapter.
    /** (hash + value.hashCode()) * multiplier; a null value counts 0. */
    public static int hashWithString(int hash, String value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int hashWithLong(int hash, long value, int multiplier) {
        return hashLong(hash, value, multiplier);
    }

    public static String appendAndClose(StringBuilder builder, String value, String suffix) {
        return appendSuffix(builder, value, suffix);
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String joinWith(String first, String separator, String second) {
        return join(first, separator, second);
    }

    /** text + suffix (NotificationUtils.summarizeNames' ellipsis). */
    public static String appendSuffix(String text, String suffix) {
        return concat(text, suffix);
    }

    /** Appends value and suffix and returns the whole text (StrValue.toString). */
    public static String appendTo(StringBuilder builder, String value, String suffix) {
        return appendSuffix(builder, value, suffix);
    }
}
