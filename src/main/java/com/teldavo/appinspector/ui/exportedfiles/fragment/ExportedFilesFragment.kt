/*
 * Lists files the app exported earlier, with a search filter, date ordering, a format filter,
 * delete and share. The list state lives in an ExportModel scoped to the activity. Each delete,
 * order choice, format choice and resume calls readExports in that model's scope, and the exports
 * LiveData then pushes the result into the adapter and toggles the empty text. onCreateView builds
 * a WrapperHolder by hand, and later code reaches its views through casts of u5_value1, u5_value2
 * and u5_value3.
 */
package com.teldavo.appinspector.ui.exportedfiles.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.export.ExportModel
import app.export2.ExportFormat
import app.export.list.ExportedFilesAdapter
import app.inspector.WrapperHolder
import com.teldavo.appinspector.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.io.File

// Fragment responsible to handle the previous exports the app made
class ExportedFilesFragment : Fragment(), ScreenProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView; its fields are untyped and are cast back
     * at each use.
     */
    private var binding: WrapperHolder? = null

    override val screen: Screen = Screen.EXPORTED_FILES

    /**
     * Must be declared before adapter, because the adapter's initializer reads it, which resolves
     * it from Koin while the fragment is being constructed.
     */
    private val eventLogger: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EventLogger>()
    }

    /**
     * Taken from the activity's ViewModelProvider, so the sort order and the included formats
     * survive this fragment's recreation. It is lazy because requireActivity is not usable during
     * construction.
     */
    private val exportModel: ExportModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ExportModel::class.java]
    }

    // Val to configure the options of the delete and share listeners
    private val adapter = ExportedFilesAdapter(
        deleteListener = { file ->
            File(file.path).delete()
            exportModel.viewModelScope.launch {
                // After the file is removed from disk, the list is reread instead of edited, so it
                // shows what actually remains.
                exportModel.readExports()
            }
        },
        shareListener = { file ->
            val uri = file.toUri(requireContext())

            uri?.let {
                // Sends the file's URI as a stream with the file's own MIME type; when toUri
                // returns null, nothing is shared.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, it)
                    type = file.mimeType
                }
                // A chooser makes the user pick the receiving app on each share instead of using a
                // default.
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.label_share_file)
                    )
                )
            }
        },
        eventLogger = eventLogger
    )

    /**
     * Create menu item for search
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This menu also holds the order and format items handled in onOptionsItemSelected.
        inflater.inflate(R.menu.exported_files_menu, menu)
        val item = menu.findItem(R.id.menu_search)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Collapsing the search resets the filter to show every export.
                exportModel.filter("")
                return true
            }
        })
        (item.actionView as SearchView).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            // The Done key closes input, and each text change below filters immediately, with null
            // treated as empty.
            queryHint = getString(R.string.label_search_export)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    exportModel.filter(newText.orEmpty())
                    return true
                }
            })
        }
    }

    // Inflates the fragment layout
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_exported_files, container, false)

        // Looks up the child views, failing with the id of the first missing one
        var missingId = R.id.empty_text
        val emptyText: TextView? = ViewBindings.findChildViewById(view, R.id.empty_text)
        if (emptyText != null) {
            missingId = R.id.exported_list
            val exportedList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.exported_list)
            if (exportedList != null) {
                // The holder keeps the root, the empty text and the list, read back later as
                // u5_value1, u5_value2 and u5_value3.
                binding = WrapperHolder(view as FrameLayout, emptyText, exportedList, 12)

                exportedList.layoutManager = LinearLayoutManager(context)
                (binding!!.u5_value3 as RecyclerView).adapter = this@ExportedFilesFragment.adapter

                setHasOptionsMenu(true)

                // u5_value1 is the inflated root, returned as this fragment's view.
                return binding!!.u5_value1 as FrameLayout
            }
        }
        // Checks stop at the first miss. For example, if empty_text is absent, the message names
        // it and exported_list is never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Called when the fragment's view is being destroyed
    override fun onDestroyView() {
        (binding!!.u5_value3 as RecyclerView).adapter = null
        // Dropped after the adapter is detached, since the adapter lives on with the fragment.
        binding = null
        super.onDestroyView()
    }

    // Function responsible to manages the options based on
    // the selection option made by the user
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the two handled items and false otherwise, so other handlers can
        // process the rest.
        when (item.itemId) {
            R.id.menu_order -> {
                eventLogger.logInteraction("sort_date", emptyMap<String, Any>(), screen)

                // Row 0 means newest first, so the checked row is 0 when newestFirst is set and 1
                // otherwise.
                val arr = resources.getStringArray(R.array.array_date_sort_entries)

                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.label_order_label)
                builder.setSingleChoiceItems(
                    arr, if (exportModel.newestFirst) 0 else 1
                ) { dialog, which ->
                    exportModel.newestFirst = which == 0
                    exportModel.viewModelScope.launch {
                        exportModel.readExports()
                    }
                    // A single tap both applies the choice and closes the dialog.
                    dialog.dismiss()
                }
                builder.setNegativeButton(R.string.label_cancel, null)
                builder.show()
            }

            R.id.menu_export_type -> {
                eventLogger.logInteraction("filter_types", emptyMap<String, Any>(), screen)

                // The order of the enum values sets the row order, and the exhaustive when forces
                // a label for every format.
                val ary = ExportFormat.values()

                val items = ary.map {
                    getString(
                        when (it) {
                            ExportFormat.CSV -> R.string.label_export_csv
                            ExportFormat.TXT -> R.string.label_export_text
                            ExportFormat.JSON -> R.string.label_export_json
                            ExportFormat.PDF -> R.string.label_export_pdf
                        }
                    )
                }.toTypedArray()

                // Each row starts checked when its format is currently included; the same index
                // maps a row, its label and its format.
                val bool = ary.map {
                    it in exportModel.includedFormats
                }.toBooleanArray()

                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.label_filter_export)
                // Toggles only change this local array; the model stays unchanged until the
                // positive button is pressed.
                builder.setMultiChoiceItems(items, bool) { _, which, isChecked ->
                    bool[which] = isChecked
                }
                builder.setPositiveButton(R.string.label_positive) { _, _ ->
                    exportModel.includedFormats.clear()
                    ary.forEachIndexed { index, format ->
                        if (bool[index]) exportModel.includedFormats.add(format)
                    }
                    exportModel.viewModelScope.launch {
                        exportModel.readExports()
                    }
                }
                // Cancel discards the toggles because bool was never copied into the model.
                builder.setNegativeButton(R.string.label_cancel, null)
                builder.show()
            }
            else -> return false
        }

        return true
    }

    // Reloads the exported files whenever the fragment is resumed
    override fun onResume() {
        // Rereading on each resume picks up exports created while this screen was not visible.
        super.onResume()
        exportModel.viewModelScope.launch {
            exportModel.readExports()
        }
    }

    /**
     * Configures the observers
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle; each emission replaces the adapter list and shows the
        // empty text only for an empty result.
        exportModel.exports.observe(viewLifecycleOwner) { files ->
            adapter.submitList(files)
            (binding!!.u5_value2 as TextView).visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
