/*
 * Reordering or inserting constants shifts the ordinals those indexes rely on.
 */
package app.list;

/**
 * Which installed apps the list shows. The order is fixed: AppInfoCollector and the list's filter
 * submenu index by ordinal.
 */
public enum AppCategory {
    NON_SYSTEM,
    SYSTEM,
    ALL
}
