/*
 * Pairs a matched string with its index range. equals and hashCode both use the two fields, so two
 * groups are equal only when text and range agree.
 */
package regex;

import kotlin.jvm.internal.Intrinsics;

public final class MatchGroup {
    public final kotlin.ranges.IntRange range;
    public final String value;

    public MatchGroup(String str, kotlin.ranges.IntRange range) {
        this.value = str;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchGroup)) {
            return false;
        }
        MatchGroup other2 = (MatchGroup) other;
        if (!Intrinsics.areEqual(this.value, other2.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.range, other2.range)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the usual multiplier 31. A null value or range throws
        // NullPointerException here, while equals tolerates nulls through areEqual.
        return this.range.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
