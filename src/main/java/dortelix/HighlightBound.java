/*
 * Pairs a page number with the match bounds for that page, with value equality over both fields.
 */
package dortelix;

import kotlin.jvm.internal.Intrinsics;

public final class HighlightBound {
    public final int pageNum;
    public final D0.a_2 pageMatchBounds;

    public HighlightBound(int pageNum, D0.a_2 pageMatchBounds) {
        // Rejects a null bounds object, so equals and hashCode can use it without a null check.
        Intrinsics.checkNotNullParameter(pageMatchBounds, "pageMatchBounds");
        this.pageNum = pageNum;
        this.pageMatchBounds = pageMatchBounds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HighlightBound)) {
            return false;
        }
        HighlightBound highlightBound = (HighlightBound) obj;
        // Compares the int page number first so that mismatched pages skip the bounds comparison.
        if (this.pageNum != highlightBound.pageNum) {
            return false;
        }
        return Intrinsics.areEqual(this.pageMatchBounds, highlightBound.pageMatchBounds);
    }

    public final int hashCode() {
        // Page number times 31 plus the bounds hash: for example, page 2 with a bounds hash of 5
        // gives 67.
        return this.pageMatchBounds.hashCode() + (Integer.hashCode(this.pageNum) * 31);
    }

    public final String toString() {
        return "HighlightBound(pageNum=" + this.pageNum + ", pageMatchBounds=" + this.pageMatchBounds + ")";
    }
}
