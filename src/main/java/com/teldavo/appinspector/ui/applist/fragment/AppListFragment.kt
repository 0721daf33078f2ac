/*
 * Runs the installed-app list screen. It inflates a data-bound layout tied to AppListViewModel,
 * passes search text, filter and sort choices to the view model, and reacts to its LiveData for
 * the refresh spinner, the empty state, the subtitle and export results. Row actions from the
 * adapter open the details destination, launch the app, open system settings or start an uninstall
 * through intents. Export runs as a chain: exportAppsList picks a format, exportApps shows a
 * blocking progress dialog and builds the file on the IO dispatcher, and openExportedFile shows
 * the result. Shared preferences are watched while resumed, so the reload flag and the
 * package-name setting apply without reopening the screen.
 */
package com.teldavo.appinspector.ui.applist.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analysis.ui.ScrollListener
import app.analysis.ui.SearchMenuListener
import app.export.AppEnrichmentCoroutine
import app.export.AppListCallback
import app.export.ExportAppListCoroutine
import app.export.ExportDialogClickListener
import app.export.SortDialogClickListener
import ui.binding.ListFragmentBinding
import app.events.Screen
import app.export.FileViewerActionArgs
import app.export2.ExportFieldSettings
import app.export2.ExportFormat
import app.base.FragmentContext
import app.icon.AppListAdapter
import app.imageview.getBooleanPreference
import app.imageview.openInPlayStore
import app.list.AppCategory
import app.list.AppListViewModel
import app.list.ListState
import app.list.SortDirection
import app.pdf.viewPdfFileIntent
import app.tracking.trackOnClick
import app.ui.SnackbarUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldavo.appinspector.R
import com.teldavo.appinspector.domain.AppInfo
import com.teldavo.appinspector.common.notifications.AppChangeWorker
import com.teldavo.appinspector.wrappers.LinearLayoutManagerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own preference listener. It is registered in onCreateView and onResume and removed
 * in onPause.
 */
class AppListFragment : FragmentContext(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Assigned in onCreateView, which the lifecycle runs before onResume or onPause can touch it.
     */
    private lateinit var preferences: SharedPreferences

    @JvmField
    var binding: ListFragmentBinding? = null

    override val screen = Screen.APP_LIST

    @JvmField
    val exportSettingsLazy: Lazy<ExportFieldSettings> = lazy {
        ExportFieldSettings(requireContext())
    }

    private val exportSettings: ExportFieldSettings by exportSettingsLazy

    override val viewModel: AppListViewModel by viewModel()

    // The adapter reads its row callbacks in this order: row tap, open app, app settings, save
    // icon, uninstall.
    private val adapter = AppListAdapter(
        { app: AppInfo -> openAppDetailsFragment(app.packName) },
        { app: AppInfo -> launchApp(app.packName) },
        { app: AppInfo -> launchSystemSettings(app.packName) },
        { app: AppInfo -> saveIcon(app) },
        { app: AppInfo -> uninstallApp(app.packName) },
        CoroutineScope(Dispatchers.IO),
        eventLogger
    )

    /**
     * Called after a successful export. A PDF goes to an external viewer intent when the extension
     * check passes. Every other case, including PDFs on older devices, navigates to the in-app
     * file viewer with the path, the format's enum name and the title.
     */
    fun openExportedFile(file: File, exportFormat: ExportFormat, title: String) {
        // The built-in PDF viewer needs SDK extension level 13 on Android 11 and later
        if (exportFormat == ExportFormat.PDF &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 13
        ) {
            startActivity(viewPdfFileIntent(requireContext(), file.absolutePath, title))
            return
        }
        findNavController().navigate(
            FileViewerActionArgs(file.absolutePath, exportFormat.name, title)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_toolbar_main, menu)

        // The filter options are the submenu of the menu item without an id
        val subMenu = menu.findItem(Menu.NONE).subMenu
        // listMode is used as the index of the item to check, so the submenu's item order must
        // match the view model's numbering. A null submenu or item skips the check.
        subMenu?.getItem(viewModel.listMode)?.isChecked = true
        MenuCompat.setGroupDividerEnabled(menu, true)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        // Filtering happens on every text change and not on submit, so results update as the user
        // types and Done adds nothing.
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        searchItem.icon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.ic_search_black_24dp
        )
        searchItem.setOnActionExpandListener(SearchMenuListener(2, this))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                onSearchQuery(newText.orEmpty())
                return true
            }
        })
        menu.findItem(R.id.action_remove_ads).isVisible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ListFragmentBinding>(
            inflater,
            R.layout.fragment_app_list,
            container,
            false
        ).apply {
            lifecycleOwner = this@AppListFragment
            vm = this@AppListFragment.viewModel
            recyclerView.layoutManager = LinearLayoutManagerWrapper(1)
            recyclerView.adapter = adapter
            // Pull-to-refresh reloads the full app list. The spinner is cleared by the
            // loadingState observer in onViewCreated, not here.
            swipeRefresh.setOnRefreshListener { viewModel.listApps(requireContext()) }
            // When the list is empty, tapping the text opens this app's own system settings page.
            emptyText.trackOnClick(eventLogger, screen, "goto_settings", emptyMap()) {
                launchSystemSettings(requireContext().packageName)
            }
            // The scroll-to-top button starts hidden, and tapping it jumps to the first row.
            fab.hide()
            fab.trackOnClick(eventLogger, screen, "scroll_to_top_fab", emptyMap()) {
                recyclerView.scrollToPosition(0)
            }
            recyclerView.addOnScrollListener(ScrollListener(1, this@AppListFragment))
        }
        requireContext().apply {
            // Registered here as well as in onResume. SharedPreferences keeps each listener only
            // once, so this still counts as one listener.
            preferences = PreferenceManager.getDefaultSharedPreferences(this)
                .also {
                    it.registerOnSharedPreferenceChangeListener(this@AppListFragment)
                }
        }
        // Without this call the options menu callbacks in this class are never invoked.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    /**
     * Detaching the adapter lets the RecyclerView and its rows be released while the adapter lives
     * on with the fragment. Nulling binding makes later safe calls find no view.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Every branch logs an event first. The method always returns true, so the host never treats
     * these items as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter_all -> {
                eventLogger.logEvent("filter_all", emptyMap(), screen)
                // Re-selecting the filter that is already checked only logs the event and does not
                // refilter.
                if (!item.isChecked) {
                    viewModel.listView(AppCategory.ALL, false)
                    item.isChecked = true
                }
            }
            R.id.system_apps -> {
                eventLogger.logEvent("filter_system_apps", emptyMap(), screen)
                if (!item.isChecked) {
                    viewModel.listView(AppCategory.SYSTEM, false)
                    item.isChecked = true
                }
            }
            R.id.non_system_apps -> {
                eventLogger.logEvent("filter_non_system_apps", emptyMap(), screen)
                if (!item.isChecked) {
                    viewModel.listView(AppCategory.NON_SYSTEM, false)
                    item.isChecked = true
                }
            }
            R.id.sort -> {
                eventLogger.logEvent("sort", emptyMap(), screen)
                // Maps the current sort field and direction to the preselected radio index in
                // list_mode, so that array's order must match these numbers. For example, field
                // ordinal 1 gives 2 with DESC and 3 with ASC, and field ordinal 0 gives 0 with ASC
                // and 1 with DESC.
                val items = resources.getStringArray(R.array.list_mode)
                val sortOrder = viewModel.sortOrder
                val direction = sortOrder.direction
                val checkedItem = when (sortOrder.field.ordinal) {
                    0 -> if (direction != SortDirection.ASC) 1 else 0
                    1 -> if (direction != SortDirection.DESC) 3 else 2
                    2 -> if (direction == SortDirection.DESC) 4 else 5
                    else -> throw NoWhenBranchMatchedException()
                }
                // A choice is handled by SortDialogClickListener as soon as it is tapped. The
                // dialog has no confirm button, only cancel.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.title_sort_dialog)
                    .setSingleChoiceItems(items, checkedItem, SortDialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            R.id.export_list -> {
                eventLogger.logEvent("export_list", emptyMap(), screen)
                exportAppsList()
            }
            R.id.exported_files -> {
                eventLogger.logEvent("exported_files", emptyMap(), screen)
                findNavController().navigate(R.id.action_appListFragment_to_exportedFilesFragment, null, null)
            }
            R.id.action_remove_ads -> {
                eventLogger.logEvent("remove_ads", emptyMap(), screen)
                // Opens the store page of a separate package id, not this app's own.
                openInPlayStore(requireContext(), "com.teldavo.appinspectorpro")
            }
            // Debug item that runs the app change check right away
            9101 -> {
                // WorkManager is obtained from the application context so the request is not tied
                // to this fragment. enqueue returns at once, and the toast only confirms that the
                // work was scheduled.
                val applicationContext = requireContext().applicationContext
                WorkManager.getInstance(applicationContext)
                    .enqueue(OneTimeWorkRequest.Builder(AppChangeWorker::class.java).build())
                Toast.makeText(requireContext(), "Checking for app changes…", Toast.LENGTH_SHORT).show()
            }
        }
        return true
    }

    /**
     * Stops change callbacks while paused. onResume reads both preferences directly to catch up on
     * changes made in the meantime.
     */
    override fun onPause() {
        super.onPause()
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferences.registerOnSharedPreferenceChangeListener(this)

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // While the flag stays true, every resume reloads the whole list. This method does not
        // reset the flag.
        if (getBooleanPreference(prefs, PREF_RELOAD_APPS, false)) {
            viewModel.listApps(requireContext())
        }

        // Defaults to true, so rows show package names until the setting is turned off.
        adapter.showPackageName = getBooleanPreference(
            PreferenceManager.getDefaultSharedPreferences(requireContext()),
            PREF_SHOW_PACKAGE_NAME_ITEMS,
            true
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they stop at onDestroyView and are added again for
     * each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.phrase.observe(viewLifecycleOwner) { phrase -> setPhrase(phrase) }
        viewModel.exportedAppsFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                // Each non-null file that is posted shows a snackbar with its name, anchored to
                // the root layout when one exists.
                SnackbarUtils.showSnackbar(this, file.name, getSnackbarAnchorId())
            }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding?.swipeRefresh?.isRefreshing = state == ListState.LOADING
            AppListCallback(this, 3).invoke(state)
        }
        // A list with no rows (e.g. a search without a match) shows the empty container.
        viewModel.filteredApps.observe(viewLifecycleOwner) { apps ->
            if (viewModel.loadingState.value != ListState.LOADING) {
                binding?.emptyContainer?.visibility = if (apps.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun hasUpNavigation() = false

    /**
     * Filtering runs on the IO dispatcher in the view model's scope rather than the view's, and
     * each call starts its own coroutine.
     */
    override fun onSearchQuery(query: String) {
        super.onSearchQuery(query)
        val viewModel = viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.filterApps(query)
        }
    }

    /**
     * Returns null once the view is gone.
     */
    override fun getSnackbarAnchorId(): Int? {
        return binding?.rootLayout?.id
    }

    /**
     * Inflates dialog_progress, checks for the message view and then the progress bar, and sets
     * the message. missingId tracks which check failed, so the exception names the first missing
     * view. The dialog cannot be cancelled, so the caller must dismiss it.
     */
    fun createProgressDialog(message: String): AlertDialog {
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_progress, null, false)
        var missingId = R.id.progress_message
        val messageTv = ViewBindings.findChildViewById<TextView>(dialogLayout, R.id.progress_message)
        if (messageTv != null) {
            missingId = R.id.progressbar
            if (ViewBindings.findChildViewById<ProgressBar>(dialogLayout, R.id.progressbar) != null) {
                // The cast requires the layout root to be a LinearLayout; any other root throws
                // ClassCastException.
                val layout = dialogLayout as LinearLayout
                messageTv.text = message
                return MaterialAlertDialogBuilder(requireContext())
                    .setView(layout)
                    .setCancelable(false)
                    .create()
            }
        }
        val resourceName = dialogLayout.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows the blocking dialog, then on the view's lifecycle scope enriches the apps and writes
     * the file on IO before dismissing the dialog. A null file leaves nothing to open, but the
     * dialog still closes.
     */
    fun exportApps(apps: List<*>, exportFormat: ExportFormat) {
        val fields = exportSettings.getEnabledFields()
        val message = getString(R.string.exporting)
        val dialog = createProgressDialog(message)
        dialog.show()
        viewLifecycleOwner.lifecycleScope.launch {
            // The enrichment and the writer are the export's coroutine bodies (app/export).
            val generatedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            @Suppress("UNCHECKED_CAST")
            val enriched = withContext(Dispatchers.IO, AppEnrichmentCoroutine(this@AppListFragment, apps, fields, null) as suspend CoroutineScope.() -> List<*>)
            @Suppress("UNCHECKED_CAST")
            val file = withContext(Dispatchers.IO, ExportAppListCoroutine(this@AppListFragment, enriched, fields, exportFormat, getString(R.string.title_export), generatedAt, null) as suspend CoroutineScope.() -> File?)
            dialog.dismiss()
            if (file != null) {
                openExportedFile(file, exportFormat, file.name)
            }
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Returns early when detached, because reading preferences here needs a context.
        val context = context ?: return
        // Only the reload key triggers listApps, and only while it is true. Any key change
        // re-applies the package-name setting below.
        if (key == PREF_RELOAD_APPS &&
            getBooleanPreference(PreferenceManager.getDefaultSharedPreferences(context), PREF_RELOAD_APPS, false)) {
                viewModel.listApps(context)
        }

        adapter.showPackageName = getBooleanPreference(
            PreferenceManager.getDefaultSharedPreferences(context),
            PREF_SHOW_PACKAGE_NAME_ITEMS,
            true
        )
    }

    /**
     * Exports what is currently shown, which is the filtered list and not every installed app. An
     * empty or not-yet-loaded list shows a snackbar instead of the dialog.
     */
    fun exportAppsList() {
        val apps = viewModel.filteredApps.value.orEmpty()
        if (apps.isEmpty()) {
            notifyNoItems()
            return
        }

        // Labels are picked by enum ordinal, so any new or reordered ExportFormat value needs a
        // matching branch. The label list shares its indices with exportFormats, which goes to the
        // click listener together with the apps.
        val exportFormats = ExportFormat.values()
        val formatNames = ArrayList<String>(exportFormats.size)
        for (exportFormat in exportFormats) {
            val nameRes = when (exportFormat.ordinal) {
                0 -> R.string.csv
                1 -> R.string.plain_text
                2 -> R.string.json_file
                3 -> R.string.pdf_file
                else -> throw NoWhenBranchMatchedException()
            }
            formatNames.add(getString(nameRes))
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_export)
            .setItems(formatNames.toTypedArray(), ExportDialogClickListener(this, exportFormats, apps, 0))
            .setNeutralButton(R.string.export_settings, SortDialogClickListener(this, 0))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Does the same thing as the adapter's row-tap callback.
     */
    fun onAppItemClick(app: AppInfo) {
        openAppDetailsFragment(app.packName)
    }

    private fun openAppDetailsFragment(packageName: String) {
        findNavController().navigate(R.id.appDetailsFragment, bundleOf("packageName" to packageName))
    }

    /**
     * Asks the system to show app info for the package, and NEW_TASK starts that screen in its own
     * task.
     */
    private fun openAppDetailsActivity(packageName: String) {
        startActivity(
            Intent(Intent.ACTION_SHOW_APP_INFO).apply {
                putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * Opens the system details page for the package. From the empty-text tap, that is this app's
     * own page.
     */
    private fun launchSystemSettings(packageName: String) {
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
        )
    }

    /**
     * Packages with no launcher activity return null, and the tap then does nothing.
     */
    private fun launchApp(packageName: String) {
        val intent = requireContext().packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            startActivity(intent)
        }
    }

    private fun uninstallApp(packageName: String) {
        // ACTION_DELETE with a package URI hands the request to the system uninstaller, which
        // shows its own confirmation.
        startActivity(Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)))
    }

    /**
     * A null phrase clears the subtitle. Nothing happens if the host is not an AppCompatActivity.
     */
    private fun setPhrase(phrase: CharSequence?) {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = phrase
    }

    private fun notifyNoItems() {
        // Uses the root layout as the anchor when the view exists.
        val anchorId = getSnackbarAnchorId()
        SnackbarUtils.showSnackbar(this, getString(R.string.error_export_no_items), anchorId)
    }

    companion object {
        /**
         * Read by onResume and by the change listener. Setting it to true elsewhere makes this
         * screen reload its list.
         */
        private const val PREF_RELOAD_APPS = "com.teldavo.appinspector.RELOAD_APPS"
        private const val PREF_SHOW_PACKAGE_NAME_ITEMS = "show_package_name_in_app_list"
    }
}
