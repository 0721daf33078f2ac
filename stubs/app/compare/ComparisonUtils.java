// Shim: app.compare.ComparisonUtils = kotlin.comparisons.ComparisonsKt (compareValues) (obfuscated name)
package app.compare;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
