/*
 * Pairs a criterion with a direction, and both are final. getField returns the criterion under
 * another name, and both values can be read as fields or through the getters.
 */
package app.list;

/**
 * The app list's sort order: a criterion and a direction, stored by name in preferences.
 */
public final class SortOrder {
    public final SortCriterion criterion;
    public final SortDirection direction;

    public SortOrder(SortCriterion criterion, SortDirection direction) {
        this.criterion = criterion;
        this.direction = direction;
    }

    public SortCriterion getField() {
        return criterion;
    }

    public SortDirection getDirection() {
        return direction;
    }
}
