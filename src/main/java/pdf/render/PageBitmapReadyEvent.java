/*
 * Value event naming the page whose bitmap is ready. Two events are equal when their page numbers
 * match.
 */
package pdf.render;

public final class PageBitmapReadyEvent implements PageEvent {
    public final int pageNum;

    public PageBitmapReadyEvent(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof check, so a PageBitmapClearedEvent for the same page is never equal to
        // this one.
        if (!(o instanceof PageBitmapReadyEvent)) {
            return false;
        }
        return this.pageNum == ((PageBitmapReadyEvent) o).pageNum;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.pageNum);
    }

    @Override
    public final String toString() {
        // Page 3 prints as PageBitmapReady(pageNum=3).
        return new StringBuilder("PageBitmapReady(pageNum=").append(this.pageNum).append(")").toString();
    }
}
