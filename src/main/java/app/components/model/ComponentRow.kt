/*
 * A sealed row type with two subclasses, a group header and a wrapper around one ComponentInfo, so
 * one list can mix both. ComponentInfo is a plain data class, not itself a row.
 */
package app.components.model

/**
 * One row of the components list: a component-type header or one component.
 */
sealed class ComponentRow

/**
 * One declared component of the inspected app. permission is a provider's read and write
 * permissions joined with " / "; authority is set for providers only.
 */
data class ComponentInfo(
    @JvmField val type: ComponentType,
    @JvmField val name: String,
    @JvmField val exported: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val permission: String?,
    @JvmField val authority: String?,
)

/**
 * Header of one component type's group; count is the number of matching components, shown even
 * while the group is collapsed.
 */
data class ComponentGroupHeader(
    @JvmField val type: ComponentType,
    @JvmField val count: Int,
    @JvmField val collapsed: Boolean,
) : ComponentRow() {
    /**
     * Derived from the type's ordinal and not a constructor property, so it plays no part in
     * equals. Each type has exactly one header id; SERVICE, for example, gives 1.
     */
    @JvmField
    val id: Int = type.ordinal
}

/**
 * Wraps ComponentInfo so it can take a place in a ComponentRow list.
 */
data class ComponentItem(@JvmField val component: ComponentInfo) : ComponentRow()
