/*
 * Holds three small UI pieces. The first hooks a FAB to a logged click. The second is a search
 * listener that writes each text change into the section detail's view model and reapplies its
 * filters. The third is a chainable wrapper whose methods each return the same AlertDialog.Builder
 * until show.
 */
package app.analysis.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.events.EventLogger
import app.events.Screen
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment
import hpoa.client.FabVisibilityHelper

/** The scroll-to-top button of a list screen: a logged click that runs onClick. */
fun initFab(fab: View, analytics: EventLogger, screen: Screen, key: String, onClick: () -> Unit) {
    // No extra event parameters are passed, only the screen and key.
    FabVisibilityHelper.setLoggedClickListener(fab, analytics, screen, key, emptyMap<String, Any>()) { onClick() }
}

/** The section detail's search: each change narrows the findings by name or package. */
class SearchQueryListener(private val fragment: SectionDetailFragment) : SearchView.OnQueryTextListener {
    /**
     * Submit needs no work because every keystroke has already filtered through onQueryTextChange;
     * returning true consumes it.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    override fun onQueryTextChange(newText: String?): Boolean {
        val viewModel = fragment.viewModel
        // The query is stored before applyFilters so the filter pass reads the new text; a null
        // newText is stored as null.
        viewModel.query = newText
        viewModel.applyFilters()
        return true
    }
}

/** The small fluent dialog builder the section detail's sort uses, over AlertDialog.Builder. */
class DialogBuilder(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
    /**
     * kind and flag never reach the builder; only the context is used.
     */
    private val builder = AlertDialog.Builder(context)

    fun title(titleRes: Int) = apply { builder.setTitle(titleRes) }

    /**
     * checked is the preselected index, and -1 preselects nothing. The dialog is handed to
     * onSelected so the caller can dismiss it after a pick.
     */
    fun items(labels: Array<String>, checked: Int, onSelected: (DialogInterface, Int) -> Unit) = apply {
        builder.setSingleChoiceItems(labels, checked) { dialog, which -> onSelected(dialog, which) }
    }

    fun negative(textRes: Int, listener: DialogInterface.OnClickListener?) = apply { builder.setNegativeButton(textRes, listener) }

    /**
     * Creates and displays the dialog in one call, returning it.
     */
    fun show(): AlertDialog = builder.show()
}
