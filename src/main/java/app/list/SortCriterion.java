/*
 * Three criteria times two directions give six possible sort orders.
 */
package app.list;

/**
 * What the app list is sorted by; list_mode holds two rows (both directions) per criterion.
 */
public enum SortCriterion {
    NAME,
    SIZE,
    LAST_USED
}
