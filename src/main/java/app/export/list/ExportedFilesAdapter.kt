/*
 * RecyclerView adapter for ExportedFile lists. ListAdapter diffs each submitted list with
 * InspectorDiffCallback, and ViewHolder caches a row's views once per inflation. Each bind writes
 * the name, size and date, and wires the share and delete buttons to the constructor callbacks
 * through FabVisibilityHelper.trackClick, tagged with the exported-files screen and an element
 * name.
 */
package app.export.list

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.events.EventLogger
import app.events.Screen
import app.export.ExportedFile
import com.teldavo.appinspector.R
import hpoa.client.FabVisibilityHelper
import ui.analysis.adapter.InspectorDiffCallback
import java.util.Date

/**
 * Rows of the exported-files screen: name, size and date, with share and delete buttons.
 */
class ExportedFilesAdapter(
    private val deleteListener: (ExportedFile) -> Unit,
    private val shareListener: (ExportedFile) -> Unit,
    private val eventLogger: EventLogger
) : ListAdapter<ExportedFile, ExportedFilesAdapter.ViewHolder>(
    @Suppress("UNCHECKED_CAST") (InspectorDiffCallback(6) as DiffUtil.ItemCallback<ExportedFile>)
) {

    /**
     * Looks up the four views once per inflated row, so binds don't search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.file_name)
        val details: TextView = view.findViewById(R.id.file_details)
        val share: View = view.findViewById(R.id.share_button)
        val delete: View = view.findViewById(R.id.delete_button)
    }

    /**
     * Inflates against the parent without attaching, since RecyclerView attaches the row itself.
     * The parent supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exported_file, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItem(position)
        val context = holder.itemView.context
        holder.name.text = file.name
        // A short size and a medium date in the device's locale, joined by a middle dot.
        holder.details.text = Formatter.formatShortFileSize(context, file.size) + " · " +
            DateFormat.getMediumDateFormat(context).format(Date(file.lastModified))
        // Handlers are replaced on every bind and capture this position's file, so a recycled row
        // never acts on the item it showed before.
        FabVisibilityHelper.trackClick(holder.share, eventLogger, Screen.EXPORTED_FILES, "share_file", emptyMap<String, Any>()) { shareListener(file) }
        FabVisibilityHelper.trackClick(holder.delete, eventLogger, Screen.EXPORTED_FILES, "delete_file", emptyMap<String, Any>()) { deleteListener(file) }
    }
}
