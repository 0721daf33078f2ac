// Shim: app.comparisons.ComparisonKtCompareByAdapter = the comparator kotlin.comparisons.ComparisonsKt.compareBy(selectors) builds (obfuscated name)
package app.comparisons;

public final class ComparisonKtCompareByAdapter implements java.util.Comparator {
    private final java.util.Comparator comparator;

    public ComparisonKtCompareByAdapter(kotlin.jvm.functions.Function1[] selectors) {
        this.comparator = kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.comparator.compare(a, b);
    }
}
