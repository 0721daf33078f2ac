/*
 * Paired with a SortCriterion in SortOrder to set the list's order.
 */
package app.list;

public enum SortDirection {
    ASC,
    DESC
}
