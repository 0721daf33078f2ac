// Shim: W6.d_2 = merged Kotlin stdlib statics (obfuscated name); p = kotlin.collections.CollectionsKt.listOf(element)
package W6;

public final class d_2 {
    private d_2() {
    }

    public static java.util.List p(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** m = kotlin.enums.EnumEntriesKt.enumEntries(values) (AnalysisSectionType.$ENTRIES). */
    public static <E extends Enum<E>> kotlin.enums.EnumEntries<E> m(E[] values) {
        return kotlin.enums.EnumEntriesKt.enumEntries(values);
    }
}
