// Shim: h6.a_2 = the comparator kotlin.comparisons.ComparisonsKt.compareBy(selectors) builds (obfuscated name)
package h6;

public final class a_2 implements java.util.Comparator {
    private final java.util.Comparator comparator;

    public a_2(kotlin.jvm.functions.Function1[] selectors) {
        this.comparator = kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.comparator.compare(a, b);
    }
}
