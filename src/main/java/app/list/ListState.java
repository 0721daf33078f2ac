/*
 * ERROR must stay first, because that mapping keys off ordinal 0.
 */
package app.list;

/**
 * State of the app list's load. ERROR shows the empty container (AppListCallback kind 3 through
 * EnumOrdinalMap: ordinal 0 shows it, the others hide it).
 */
public enum ListState {
    ERROR,
    LOADING,
    DONE
}
