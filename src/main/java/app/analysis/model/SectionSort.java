/*
 * Pairs a sort key with a sort direction as an immutable value. Two instances are equal only when
 * both the key and the direction match.
 */
package app.analysis.model;

public final class SectionSort {
    public final SectionSortKey key;
    public final boolean descending;

    public SectionSort(SectionSortKey key, boolean descending) {
        this.key = key;
        this.descending = descending;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SectionSort) {
                SectionSort sectionSort = (SectionSort) other;
                if (this.key == sectionSort.key && this.descending == sectionSort.descending) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the key's hash times 31 plus Boolean.hashCode(descending), which adds 1231
        // when descending and 1237 when ascending.
        return Boolean.hashCode(this.descending) + (this.key.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SectionSort(key=");
        sb.append(this.key);
        sb.append(", descending=");
        return sb.append(this.descending).append(")").toString();
    }
}
