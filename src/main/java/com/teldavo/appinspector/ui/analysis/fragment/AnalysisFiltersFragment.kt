/*
 * Builds a settings screen for report filters and thresholds by adding rows in code to three
 * layouts of the inflated view. Each row shows a value from config and, when changed, writes a new
 * copy back through saveConfig. onCreateView must run first to create the binding. onViewCreated
 * then replaces the default config with the stored one and builds checkbox rows for boolean
 * filters and section toggles, plus clickable value rows that open choice or number dialogs. Every
 * change replaces config, rewrites all keys to the store's SharedPreferences, updates the row's
 * value text in place and is logged through the event logger. The companion's dialog builders and
 * formatters take the fragment so they can reach its resources, dp helper and logger.
 */
package com.teldavo.appinspector.ui.analysis.fragment

import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.checkbox.MaterialCheckBox
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType

import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.analysis.model.FilterOption as InstallSource
import app.analysis.model.ReportConfig
import layouts.AnalysisFiltersBinding
import app.analysis2.AnalysisSettingsStore

import org.koin.android.ext.android.get

class AnalysisFiltersFragment : Fragment(), ScreenProvider {

    override val screen = Screen.ANALYSIS_FILTERS

    /**
     * Both dependencies are fetched from Koin on first access rather than when the fragment is
     * constructed.
     */
    private val settingsStore: AnalysisSettingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalysisSettingsStore>() }
    private val eventLogger: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventLogger>() }

    /**
     * Starting value until onViewCreated replaces it with the stored settings. After that each
     * edit swaps in a new copy, so every handler copies from the latest edit rather than from this
     * default.
     */
    @JvmField var config = ReportConfig(
        true,
        true,
        InstallSource.ALL,
        emptySet<String>(),
        100L * 1024 * 1024,
        30L * 24 * 60 * 60 * 1000,
        365L * 24 * 60 * 60 * 1000,
        30,
        1,
        AnalysisSectionType.entries.toSet(),
    )

    /**
     * Converts stored day and megabyte counts to and from the millisecond and byte values in the
     * config. For example, 30 days is 30 * 86,400,000 = 2,592,000,000 ms.
     */
    private val dayMs = 24L * 60 * 60 * 1000
    private val mbBytes = 1024L * 1024

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: AnalysisFiltersBinding? = null

    /**
     * Looks up the three layouts in turn, and id tracks the last one tried, so a null lookup
     * throws naming exactly that view. The root must be a ScrollView, or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_analysis_filters, container, false)
        var id = R.id.general_layout
        val generalLayout = rootView.findViewById<LinearLayout?>(id)
        if (generalLayout != null) {
            id = R.id.sections_layout
            val sectionsLayout = rootView.findViewById<LinearLayout?>(id)
            if (sectionsLayout != null) {
                id = R.id.thresholds_layout
                val thresholdsLayout = rootView.findViewById<LinearLayout?>(id)
                if (thresholdsLayout != null) {
                    val root = rootView as ScrollView
                    binding = AnalysisFiltersBinding(root, generalLayout, sectionsLayout, thresholdsLayout)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before any row is built, so every row and preselection reflects the stored
        // settings.
        config = settingsStore.loadSettings()
        val b = binding!!

        addCheckBoxRow(b.generalLayout, getString(R.string.settings_exclude_system),
            config.excludeSystemApps, "filter_exclude_system") {
            saveConfig(config.copy(excludeSystemApps = it))
        }
        addCheckBoxRow(b.generalLayout, getString(R.string.settings_exclude_disabled),
            config.excludeDisabledApps, "filter_exclude_disabled") {
            saveConfig(config.copy(excludeDisabledApps = it))
        }

        // The value label that addInfoRow returns reaches the click handler, so the dialog
        // callback can rewrite it after a choice. The click event name is the string resource's
        // entry name.
        addInfoRow(b.generalLayout, getString(R.string.settings_install_source),
            installSourceLabel(this, config.installSource)).click(resources.getResourceEntryName(R.string.settings_install_source)) { optionView ->
            val options = InstallSource.entries
            showChoiceDialog(this, R.string.settings_install_source, options, config.installSource, { installSourceLabel(this, it) }) {
                saveConfig(config.copy(installSource = it))
                optionView.text = installSourceLabel(this, it)
            }
        }

        // The count is read only when the rows are built, and this handler does not update it.
        addInfoRow(b.generalLayout, getString(R.string.settings_ignored_packages_count),
            config.ignoredPackages.size.toString()).click(resources.getResourceEntryName(R.string.settings_ignored_packages_count)) {
            findNavController().navigate(R.id.excludedAppsFragment)
        }

        // Bytes are shown as whole megabytes and used to preselect an option. For example,
        // 104,857,600 / 1,048,576 = 100 checks the "100" option.
        addInfoRow(b.thresholdsLayout, getString(R.string.settings_heavy_threshold),
            formatSize(this, (config.heavyBytes / mbBytes).toInt())).click(resources.getResourceEntryName(R.string.settings_heavy_threshold)) { view ->
            showChoiceDialog(this, R.string.settings_heavy_threshold, heavySizeOptions, (config.heavyBytes / mbBytes).toInt(), { formatSize(this, it) }) { size ->
                val enteredBytes = size * mbBytes
                // The chosen megabytes convert back to bytes, so 500 becomes 524,288,000.
                saveConfig(config.copy(heavyBytes = enteredBytes))
                view.text = formatSize(this, size)
            }
        }
        // The label lambda gets a day count but formatDays expects milliseconds, so it multiplies
        // by dayMs before formatting. The stale row below works the same way with its own options.
        addInfoRow(b.thresholdsLayout, getString(R.string.settings_unused_threshold),
            formatDays(this, config.unusedMs)).click(resources.getResourceEntryName(R.string.settings_unused_threshold)) { view ->
            showChoiceDialog(this, R.string.settings_unused_threshold, unusedDayOptions, (config.unusedMs / dayMs).toInt(), { formatDays(this, it * dayMs) }) { days ->
                val enteredMs = days * dayMs
                saveConfig(config.copy(unusedMs = enteredMs))
                view.text = formatDays(this, enteredMs)
            }
        }
        addInfoRow(b.thresholdsLayout, getString(R.string.settings_stale_threshold),
            formatDays(this, config.staleMs)).click(resources.getResourceEntryName(R.string.settings_stale_threshold)) { view ->
            showChoiceDialog(this, R.string.settings_stale_threshold, staleDayOptions, (config.staleMs / dayMs).toInt(), { formatDays(this, it * dayMs) }) { days ->
                val enteredMs = days * dayMs
                saveConfig(config.copy(staleMs = enteredMs))
                view.text = formatDays(this, enteredMs)
            }
        }
        // The number dialog passes on only positive whole numbers, and this handler adds no upper
        // limit.
        addInfoRow(b.thresholdsLayout, getString(R.string.settings_old_sdk_threshold),
            getString(R.string.analysis_old_sdk_value, config.oldSdkBelow)).click(resources.getResourceEntryName(R.string.settings_old_sdk_threshold)) { view ->
            showNumberDialog(this, R.string.settings_old_sdk_threshold, config.oldSdkBelow) { enteredSdk ->
                saveConfig(config.copy(oldSdkBelow = enteredSdk))
                view.text = getString(R.string.analysis_old_sdk_value, enteredSdk)
            }
        }
        addInfoRow(b.thresholdsLayout, getString(R.string.settings_dangerous_threshold),
            config.minDangerous.toString()).click(resources.getResourceEntryName(R.string.settings_dangerous_threshold)) { view ->
            showNumberDialog(this, R.string.settings_dangerous_threshold, config.minDangerous) { count ->
                saveConfig(config.copy(minDangerous = count))
                view.text = count.toString()
            }
        }

        // All sections except APP_CHANGES
        AnalysisSectionType.entries.filter { it != AnalysisSectionType.APP_CHANGES }.forEach { section ->
            addCheckBoxRow(b.sectionsLayout, getString(section.titleRes),
                config.isSectionEnabled(section), "section_".plus(section.name.lowercase())) { enabled ->
                val enabledSet = config.enabledSections.toMutableSet()
                // The set is copied from the current config on each toggle, so earlier toggles are
                // kept and the stored set is never changed in place.
                if (enabled) enabledSet.add(section) else enabledSet.remove(section)
                saveConfig(config.copy(enabledSections = enabledSet))
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null
        super.onDestroyView()
    }

    // ── helpers ────────────────────────────────────────────────────────────────

    private fun dp(i: Int): Int = (i * resources.displayMetrics.density).toInt()

    /**
     * Builds a vertical, clickable row with the theme's selectableItemBackground ripple, a 15sp
     * label and a 13sp value at 70% alpha. It returns the value TextView so callers can attach
     * click and later replace its text.
     */
    private fun addInfoRow(parent: LinearLayout, label: String, value: String): TextView {
        val rowLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
            isFocusable = true
            // Converts dp to pixels with truncation. For example, at density 2.0, dp(16) gives 32
            // px.
            setPadding(dp(16), dp(12), dp(16), dp(12))
            val tv = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tv, true)
            setBackgroundResource(tv.resourceId)
        }
        rowLayout.addView(TextView(requireContext()).apply { text = label; textSize = 15f })
        val valueTv = TextView(requireContext()).apply { text = value; textSize = 13f; alpha = 0.7f }
        rowLayout.addView(valueTv)
        parent.addView(rowLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return valueTv
    }

    private fun addCheckBoxRow(
        parent: LinearLayout,
        label: String,
        checked: Boolean,
        eventName: String,
        listener: (Boolean) -> Unit,
    ) {
        val checkBox = MaterialCheckBox(requireContext()).apply {
            text = label
            isChecked = checked
            setPadding(dp(16), dp(12), dp(16), dp(12))
            // The listener is attached after isChecked is set, so the initial state neither logs
            // nor saves. Only later changes do. The control field records the checkbox's class
            // name.
            setOnCheckedChangeListener { _, isChecked ->
                eventLogger.logInteraction(
                    "analysis_filter_toggle",
                    mapOf("filter" to eventName, "enabled" to isChecked.toString(), "control" to javaClass.simpleName),
                    Screen.ANALYSIS_FILTERS,
                )
                // The interaction is logged before the caller's listener saves the change.
                listener(isChecked)
            }
        }
        parent.addView(checkBox, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    // The whole row (the value label's parent) reacts to clicks
    private fun TextView.click(eventName: String, onClick: (TextView) -> Unit) {
        (parent as View).setOnClickListener {
            // The control field here records the value TextView's class name.
            eventLogger.logInteraction(
                "analysis_filter_click",
                mapOf("filter" to eventName, "control" to javaClass.simpleName),
                Screen.ANALYSIS_FILTERS,
            )
            // The value label, not the row, is handed to the handler so it can set the new text.
            onClick(this)
        }
    }

    /**
     * Writes every field, not just the one that changed, using the same keys the store reads.
     * Thresholds are stored in whole units, so byte and millisecond values are truncated: 36 hours
     * of unusedMs stores 1 day. apply() commits in the background.
     */
    fun saveConfig(newConfig: ReportConfig) {
        config = newConfig
        val store = settingsStore
        val saved = config
        val editor = store.prefs.edit()
        editor.putBoolean("analysis_exclude_system", saved.excludeSystemApps)
        editor.putBoolean("analysis_exclude_disabled", saved.excludeDisabledApps)
        editor.putString("analysis_install_source", saved.installSource.name)
        editor.putStringSet("analysis_ignored_packages", saved.ignoredPackages)
        // 1048576 is 1024 * 1024 and 86400000 is one day in milliseconds, matching mbBytes and
        // dayMs.
        editor.putInt("analysis_heavy_mb", (saved.heavyBytes / 1048576).toInt())
        editor.putInt("analysis_unused_days", (saved.unusedMs / 86400000L).toInt())
        editor.putInt("analysis_stale_days", (saved.staleMs / 86400000L).toInt())
        editor.putInt("analysis_old_sdk_below", saved.oldSdkBelow)
        editor.putInt("analysis_min_dangerous", saved.minDangerous)
        // Sections are stored by enum name.
        editor.putStringSet("analysis_enabled_sections", saved.enabledSections.map { it.name }.toSet())
        editor.apply()
    }

    companion object {
        /**
         * Heavy options are in megabytes and the others in days. The 1024 option shows as "> 1
         * GB".
         */
        val heavySizeOptions = listOf(50, 100, 200, 500, 1024)
        val unusedDayOptions = listOf(14, 30, 60, 90, 180)
        val staleDayOptions = listOf(180, 365, 730)

        /**
         * Tapping an item logs it under the title's entry name, passes the matching option to
         * onSelected and closes the dialog. Cancel closes it with no change.
         */
        fun <T> showChoiceDialog(
            fragment: AnalysisFiltersFragment,
            titleRes: Int,
            options: List<T>,
            selected: T,
            label: (T) -> String,
            onSelected: (T) -> Unit,
        ) {
            val labels: Array<CharSequence> = options.map { label(it) }.toTypedArray()
            val index = options.indexOf(selected)
            // A current value missing from the list checks the first option. For example, a stored
            // 75 MB shows 50 MB checked, but nothing is saved until an item is tapped.
            val checkedIndex = if (index >= 0) index else 0
            val eventName = fragment.resources.getResourceEntryName(titleRes)
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(titleRes)
            builder.setSingleChoiceItems(labels, checkedIndex) { dialog, which ->
                fragment.eventLogger.logInteraction(
                    eventName,
                    mapOf("value" to labels[which].toString()),
                    fragment.screen,
                )
                onSelected(options[which])
                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }

        /**
         * Integer division drops partial days, so 2,592,000,000 ms gives 30.
         */
        fun formatDays(fragment: AnalysisFiltersFragment, ms: Long): String =
            fragment.getString(R.string.settings_days_value, (ms / fragment.dayMs).toInt())

        fun formatSize(fragment: AnalysisFiltersFragment, mb: Int): String {
            // Gigabytes are used only for exact multiples of 1024. So 1024 gives "> 1 GB", 2048
            // gives "> 2 GB", 1536 gives "> 1536 MB" and 500 gives "> 500 MB".
            val size = if (mb >= 1024 && mb % 1024 == 0) "${mb / 1024} GB" else "$mb MB"
            return "> $size"
        }

        fun installSourceLabel(fragment: AnalysisFiltersFragment, source: InstallSource): String =
            fragment.getString(
                when (source.ordinal) {
                    0 -> R.string.settings_install_all
                    1 -> R.string.settings_install_play_store
                    2 -> R.string.settings_install_other
                    else -> throw NoWhenBranchMatchedException()
                }
            )

        /**
         * Opens a numeric field with the current value and the cursor at its end. OK passes on the
         * value only if it parses and is above zero. Empty text, zero, or a number too large for
         * Int (toIntOrNull gives null) closes the dialog with no change and no log.
         */
        fun showNumberDialog(
            fragment: AnalysisFiltersFragment,
            titleRes: Int,
            current: Int,
            onEntered: (Int) -> Unit,
        ) {
            val input = EditText(fragment.requireContext())
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setText(current.toString())
            input.setSelection(input.text.length)
            val container = FrameLayout(fragment.requireContext())
            container.setPadding(fragment.dp(20), fragment.dp(8), fragment.dp(20), 0)
            container.addView(input)
            val eventName = fragment.resources.getResourceEntryName(titleRes)
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(titleRes)
            builder.setView(container)
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                val value = input.text.toString().toIntOrNull()
                if (value != null && value > 0) {
                    fragment.eventLogger.logInteraction(
                        eventName,
                        mapOf("value" to value.toString()),
                        fragment.screen,
                    )
                    // Logged before the callback saves the value, just as in the choice dialog.
                    onEntered(value)
                }
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }
    }
}

// ReportConfig is Java: the data-class copy() the screen uses, over its Java copy (mask 0: every field from the arguments).
private fun ReportConfig.copy(
    excludeSystemApps: Boolean = this.excludeSystemApps,
    excludeDisabledApps: Boolean = this.excludeDisabledApps,
    installSource: InstallSource = this.installSource,
    heavyBytes: Long = this.heavyBytes,
    unusedMs: Long = this.unusedMs,
    staleMs: Long = this.staleMs,
    oldSdkBelow: Int = this.oldSdkBelow,
    minDangerous: Int = this.minDangerous,
    enabledSections: Set<AnalysisSectionType> = this.enabledSections,
) = ReportConfig.copy(this, excludeSystemApps, excludeDisabledApps, installSource, heavyBytes, unusedMs, staleMs,
    oldSdkBelow, minDangerous, enabledSections, 0)
