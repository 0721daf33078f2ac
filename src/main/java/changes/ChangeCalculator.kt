/*
 * Sorts the differences between an older and a newer list of AppState into a ChangeSet. compare
 * indexes the old list by package name and walks the new list once, placing each app in at most
 * one bucket. Old apps absent from the new list are then collected as removed, in their old order.
 */
package changes

/**
 * The changes between two snapshots, one list per kind, in the order the log and the summary
 * notification use them.
 */
class ChangeSet(
    @JvmField val installed: ArrayList<AppState> = ArrayList(),
    @JvmField val updated: ArrayList<AppState> = ArrayList(),
    @JvmField val permission: ArrayList<AppState> = ArrayList(),
    @JvmField val grew: ArrayList<AppState> = ArrayList(),
    @JvmField val removed: ArrayList<AppState> = ArrayList()
) {
    fun isEmpty(): Boolean =
        installed.isEmpty() && updated.isEmpty() && permission.isEmpty() && grew.isEmpty() && removed.isEmpty()
}

object ChangeCalculator {
    /** An app counts as grown when its size rose by at least this much (50 MiB). */
    const val GROWTH_THRESHOLD_BYTES = 50L * 1024 * 1024

    /**
     * Each app gets at most one kind: a new version is "updated", else a changed permission set is
     * "permission", else a size gain of GROWTH_THRESHOLD_BYTES is "grew". A size of 0 means it
     * was not measured.
     */
    fun compare(oldStates: List<AppState>, newStates: List<AppState>): ChangeSet {
        val result = ChangeSet()
        // If a package appears twice in the old list, associateBy keeps its last entry.
        val oldMap = oldStates.associateBy { it.packageName }
        val newPackages = newStates.mapTo(HashSet()) { it.packageName }
        for (state in newStates) {
            val old = oldMap[state.packageName]
            when {
                old == null -> result.installed.add(state)
                old.versionCodeLong != state.versionCodeLong -> result.updated.add(state)
                old.permSignature != state.permSignature -> result.permission.add(state)
                // For example, 100 MiB growing to 160 MiB is a 60 MiB gain and counts. An old size
                // of 0 never counts, and an app that shrank or stayed the same falls through to no
                // bucket.
                old.sizeBytes > 0 && state.sizeBytes - old.sizeBytes >= GROWTH_THRESHOLD_BYTES -> result.grew.add(state)
            }
        }
        oldStates.filterTo(result.removed) { it.packageName !in newPackages }
        return result
    }
}
