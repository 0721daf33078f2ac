/*
 * Bundles a list of highlight bounds with the index of the current one, compared by value.
 */
package dortelix;

import java.util.List;

public final class HighlightData {
    public final int currentIndex;
    /**
     * Typed Object but always set from the List parameter; nothing checks it for null, so equals
     * and hashCode throw on a null list.
     */
    public final Object highlightBounds;

    public HighlightData(List highlightBounds, int currentIndex) {
        this.currentIndex = currentIndex;
        this.highlightBounds = highlightBounds;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HighlightData) && this.currentIndex == ((HighlightData) obj).currentIndex && this.highlightBounds.equals(((HighlightData) obj).highlightBounds);
        }
        return true;
    }

    public final int hashCode() {
        // For example, a list hash of 10 and index 3 give 10 + 93 = 103.
        return this.highlightBounds.hashCode() + (Integer.hashCode(this.currentIndex) * 31);
    }

    public final String toString() {
        return "HighlightData(currentIndex=" + this.currentIndex + ", highlightBounds=" + this.highlightBounds + ")";
    }
}
