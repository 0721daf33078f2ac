/*
 * A RecyclerView ListAdapter over ComponentRow with two view types: 0 for a group header and 1 for
 * a component. getItemViewType chooses the type from the row's class, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder back and fills it. Click listeners
 * are bound per row and pass the header's type or the component up to the caller's lambdas, which
 * decide what a tap does.
 */
package app.components.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.components.model.ComponentGroupHeader
import app.components.model.ComponentInfo
import app.components.model.ComponentItem
import app.components.model.ComponentRow
import app.components.model.ComponentType
import com.teldavo.appinspector.R
import ui.analysis.adapter.InspectorDiffCallback

/**
 * Shows the components screen's type headers and component rows. A header tap goes to
 * onHeaderClick, a component tap to onComponentClick.
 */
class AppComponentsAdapter(
    private val onHeaderClick: (ComponentType) -> Unit = {},
    private val onComponentClick: (ComponentInfo) -> Unit,
) : ListAdapter<ComponentRow, RecyclerView.ViewHolder>(
    @Suppress("UNCHECKED_CAST") (InspectorDiffCallback(5) as DiffUtil.ItemCallback<ComponentRow>)
) {

    // Holds the header's title and arrow views, looked up once per inflated view.
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.header_title)
        val arrow: AppCompatImageView = view.findViewById(R.id.arrowIcon)
    }

    // Holds one component row's views so a bind does no lookups.
    class ComponentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.component_name)
        val flags: TextView = view.findViewById(R.id.component_flags)
        val permission: TextView = view.findViewById(R.id.component_permission)
        val authority: TextView = view.findViewById(R.id.component_authority)
    }

    // The when has no else branch, so a new ComponentRow subclass fails to compile here until it
    // gets a type number.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ComponentGroupHeader -> 0
        is ComponentItem -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 inflates a component row.
        return if (viewType == 0) {
            HeaderViewHolder(inflater.inflate(R.layout.section_header, parent, false))
        } else {
            ComponentViewHolder(inflater.inflate(R.layout.item_component, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (val row = getItem(position)) {
            is ComponentGroupHeader -> {
                // This cast holds only while getItemViewType and onCreateViewHolder agree on the
                // type numbers.
                holder as HeaderViewHolder
                // Reads as the type's label followed by the count in parentheses, e.g. label (12).
                holder.title.text = context.getString(row.type.labelRes) + " (" + row.count + ")"
                // Points the arrow the other way (180 degrees) while the group is collapsed.
                holder.arrow.rotation = if (row.collapsed) 180f else 0f
                // Re-set on every bind so a recycled holder reports the row it now shows.
                holder.itemView.setOnClickListener { onHeaderClick(row.type) }
            }
            is ComponentItem -> {
                holder as ComponentViewHolder
                val component = row.component
                fun yesNo(value: Boolean) = context.getString(if (value) R.string.component_yes else R.string.component_no)
                holder.name.text = component.name
                // Exported and enabled states are joined into one line with " · ".
                holder.flags.text = context.getString(R.string.component_exported, yesNo(component.exported)) +
                    " · " + context.getString(R.string.component_enabled, yesNo(component.enabled))
                holder.permission.text = component.permission?.let { context.getString(R.string.component_permission, it) }
                // Visibility is set both ways on every bind because a recycled holder may still
                // carry the previous row's state.
                holder.permission.visibility = if (component.permission == null) View.GONE else View.VISIBLE
                holder.authority.text = component.authority?.let { context.getString(R.string.component_authority, it) }
                holder.authority.visibility = if (component.authority == null) View.GONE else View.VISIBLE
                // The lambda captures this bind's component, not the holder's position.
                holder.itemView.setOnClickListener { onComponentClick(component) }
            }
        }
    }
}
