/*
 * Value event naming the page whose bitmap was cleared. Two events are equal when their page
 * numbers match.
 */
package pdf.render;

public final class PageBitmapClearedEvent implements PageEvent {
    public final int pageNum;

    public PageBitmapClearedEvent(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof check, so a PageBitmapReadyEvent for the same page is never equal to this
        // one.
        if (!(o instanceof PageBitmapClearedEvent)) {
            return false;
        }
        return this.pageNum == ((PageBitmapClearedEvent) o).pageNum;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageNum);
    }

    @Override
    public final String toString() {
        // Page 3 prints as PageBitmapCleared(pageNum=3).
        return new StringBuilder("PageBitmapCleared(pageNum=").append(this.pageNum).append(")").toString();
    }
}
