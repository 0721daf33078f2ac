// Shim: ordering.ComparisonUtils = kotlin.comparisons.ComparisonsKt (compareValues) (obfuscated name)
package ordering;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
