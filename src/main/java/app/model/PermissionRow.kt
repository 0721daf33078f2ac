/*
 * Models the rows of the permissions list: a PermissionGroupHeader per protection level, and
 * PermissionChild rows that each wrap a PermissionEntry, which is not a row itself.
 */
package app.model

/**
 * One row of the permissions list: a protection-level header or one permission.
 */
sealed class PermissionRow

/**
 * One requested permission of the inspected app.
 */
data class PermissionEntry(
    @JvmField val name: String,
    @JvmField val label: String,
    @JvmField val description: String?,
    @JvmField val protection: ProtectionLevel,
    @JvmField val granted: Boolean,
)

/**
 * Header of one protection level's group; count is the number of matching permissions, shown
 * even while the group is collapsed.
 */
data class PermissionGroupHeader(
    @JvmField val level: ProtectionLevel,
    @JvmField val count: Int,
    @JvmField val collapsed: Boolean,
) : PermissionRow() {
    /**
     * The ordinal gives each level's header a stable id, for example 1 for DANGEROUS.
     */
    @JvmField
    val id: Int = level.ordinal
}

data class PermissionChild(@JvmField val detail: PermissionEntry) : PermissionRow()
