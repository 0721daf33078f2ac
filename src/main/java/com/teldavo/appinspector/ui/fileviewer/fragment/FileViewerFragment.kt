/*
 * Shows the file named by the navigation arguments as text lines, a CSV table or PDF pages, and
 * supports searching inside text and CSV content. onCreateView gathers the views into a
 * ScreenLayout. onViewCreated builds a load action that runs at once if the enter animation is
 * done, or else waits in pendingAction until runPending. A search runs on Dispatchers.Default and
 * stores (row, column) match pairs. navigateMatch moves matchIndex through them, highlights the
 * match in the adapter and scrolls to it vertically and horizontally. onDestroyView cancels jobs,
 * closes PDF resources and drops the binding.
 */
package com.teldavo.appinspector.ui.fileviewer.fragment

import com.teldavo.appinspector.R
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analysis.ui.FragmentActionFunction
import app.analysis.ui.ScrollListener
import app.analysis.ui.SearchMenuListener
import bridge.PendingRunnable
import providers.FileFormatProvider
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.export2.ExportFormat
import app.inspector.compat.ContentHolder
import ui.analysis.adapter.ActionClickListener
import ui.binding.ScreenLayout
import hpoa.client.FabVisibilityHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fileviewer.ArgumentsProvider
import fileviewer.FileViewerFragmentArgs
import fileviewer.ScrollRunnable
import fileviewer.ScrollStepListener
import fileviewer.StringSearcher
import fileviewer.TableSearcher
import viewer.LineNumberAdapter
import viewer.TableAdapter
import androidx.viewbinding.ViewBindings
import app.usage.UsageStatsHelper
import animation.FragmentAnimationListener
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FileViewerFragment : Fragment(), ScreenProvider {
    override val screen = Screen.FILE_VIEWER

    /**
     * Non-null only between onCreateView and onDestroyView. Methods using binding!! must run while
     * the view exists, and the suspend searches check it again after their background work.
     */
    @JvmField
    var binding: ScreenLayout? = null

    /**
     * Created lazily and synchronized on first use, then passed to every logged interaction and
     * button binding.
     */
    val tracker: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ArgumentsProvider(this, 0))

    val fileInfoObj: FileViewerFragmentArgs by navArgs()

    /**
     * Chosen lazily. It decides which match list is used and whether the find menu item is shown.
     */
    val fileType: ExportFormat by lazy(FileFormatProvider(5, this))

    /**
     * Pixels per character, used to turn a text match column into a horizontal scroll offset.
     * While it is 0, text matches scroll to x 0.
     */
    var charWidth = 0f
    /**
     * Becomes true at most once, in runPending. Until then the load action is parked in
     * pendingAction instead of run.
     */
    var ready = false
    var pendingAction: FragmentActionFunction? = null
    /**
     * Both jobs are cancelled and nulled in onDestroyView so they do not outlive the view.
     */
    @JvmField
    var textJob: Job? = null
    @JvmField
    var csvJob: Job? = null
    var searchQuery = ""
    /**
     * -1 means no current match. updateMatchCount shows it as matchIndex + 1.
     */
    var matchIndex = -1

    var textItems = emptyList<String>()
    /**
     * Pairs of (line index, column) within textItems.
     */
    var textMatches = emptyList<Pair<Int, Int>>()

    var csvItems = emptyList<List<String>>()
    /**
     * Pairs of (row index, column index) within csvItems.
     */
    var csvMatches = emptyList<Pair<Int, Int>>()
    /**
     * Pixel width per column, summed by scrollCsvTo to find a column's horizontal offset.
     */
    var columnWidths = IntArray(0)

    /**
     * Both PDF handles are closed in onDestroyView, the renderer before the descriptor.
     */
    @JvmField
    var pdfRenderer: PdfRenderer? = null
    @JvmField
    var pdfDescriptor: ParcelFileDescriptor? = null

    /**
     * Entering with an animation resource attaches a listener to the loaded animation. Entering
     * without one calls runPending at once, so a parked load is not left waiting. Other cases
     * return null for the default transition.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (enter && nextAnim != 0) {
            AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
                setAnimationListener(FragmentAnimationListener(2, this@FileViewerFragment))
            }
        } else {
            if (enter) runPending()
            null
        }

    // Menu setup logic
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.file_viewer_menu, menu)
        val item = menu.findItem(R.id.action_find)
        // PDF content has no search, so the find item is hidden and no search view is wired.
        if (fileType == ExportFormat.PDF) {
            item.setVisible(false)
            return
        }
        val searchView = item.actionView as SearchView
        searchView.setQueryHint(getString(R.string.search_in_file_hint))
        // Query text changes and expand/collapse of the find item are both routed through
        // listeners that hold this fragment.
        searchView.setOnQueryTextListener(ContentHolder(13, this))
        item.setOnActionExpandListener(SearchMenuListener(5, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_file_viewer, container, false)

        // The Nothing return type lets each elvis below throw with the missing view's resource
        // name instead of yielding null.
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val tableLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.csv_header)
            ?: missingView(R.id.csv_header)
        val topList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.csv_list)
            ?: missingView(R.id.csv_list)
        val scrollA = ViewBindings.findChildViewById<HorizontalScrollView>(rootView, R.id.csv_scroll)
            ?: missingView(R.id.csv_scroll)
        val errorView = ViewBindings.findChildViewById<TextView>(rootView, R.id.error_text)
            ?: missingView(R.id.error_text)
        val findBar = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.find_bar)
            ?: missingView(R.id.find_bar)
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.find_count)
            ?: missingView(R.id.find_count)
        val nextButton = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.find_next)
            ?: missingView(R.id.find_next)
        val prevButton = ViewBindings.findChildViewById<ImageButton>(rootView, R.id.find_prev)
            ?: missingView(R.id.find_prev)
        val bottomList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.pdf_pages)
            ?: missingView(R.id.pdf_pages)
        val progress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progress)
            ?: missingView(R.id.progress)
        val divider = ViewBindings.findChildViewById<View>(rootView, R.id.scroll_thumb)
            ?: missingView(R.id.scroll_thumb)
        val addButton = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.scroll_top_fab)
            ?: missingView(R.id.scroll_top_fab)
        val sideList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.text_list)
            ?: missingView(R.id.text_list)
        val sideScroll = ViewBindings.findChildViewById<HorizontalScrollView>(rootView, R.id.text_scroll)
            ?: missingView(R.id.text_scroll)

        // Arguments are positional and must follow ScreenLayout's parameter order. Note that
        // prevButton comes before nextButton here, unlike the lookup order above.
        binding = ScreenLayout(
            rootView as LinearLayout, tableLayout, topList, scrollA, errorView, findBar, titleText,
            prevButton, nextButton, bottomList, progress, divider, addButton, sideList, sideScroll
        )
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        // headerRow holds the inflated root LinearLayout, so this returns the root view.
        return binding!!.headerRow
    }

    override fun onDestroyView() {
        // Adapters are detached first, while the binding still exists, so the lists stop
        // referencing them.
        binding?.apply {
            sideList.adapter = null
            topList.adapter = null
            bottomList.adapter = null
        }
        // also runs even when the handle was already null, so each field always ends up null.
        pdfRenderer?.close().also { pdfRenderer = null }
        pdfDescriptor?.close().also { pdfDescriptor = null }
        // Only textItems is cleared. csvItems and the match lists keep their values.
        textItems = emptyList()
        csvJob?.cancel()
        csvJob = null
        textJob?.cancel()
        textJob = null
        pendingAction = null
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share is logged before the file check, and the item is consumed (true) even when the
        // file is gone and nothing is shared.
        if (item.itemId == R.id.action_share) {
            val tracker = tracker
            val options = mapOf("format" to fileType.name)
            tracker.logInteraction("action_share", options, screen)

            val file = File(fileInfoObj.filePath)
            if (file.exists()) {
                UsageStatsHelper.shareFile(requireContext(), file, fileType, fileInfoObj.title)
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.prevButton.apply {
            // Previous and next buttons pass steps 0 and 1 to ScrollStepListener through the same
            // bind helper, which also takes the logger and an event name.
            FabVisibilityHelper.bindAction(this, tracker, screen, "find_prev", emptyMap(), ScrollStepListener(this@FileViewerFragment, 0))
        }
        binding!!.nextButton.apply {
            FabVisibilityHelper.bindAction(this, tracker, screen, "find_next", emptyMap(), ScrollStepListener(this@FileViewerFragment, 1))
        }
        // The scroll-to-top button starts hidden.
        binding!!.addButton.hide()

        val path = fileInfoObj.filePath
        val file = File(path)

        // A missing file shows the error text and skips loading entirely, so pendingAction stays
        // null.
        if (!file.exists()) {
            showError(R.string.file_error)
            return
        }

        val action = FragmentActionFunction(this, 4, file)
        // If the enter animation already finished, load now. Otherwise runPending will invoke it
        // later.
        if (ready) {
            action.invoke()
        } else {
            pendingAction = action
        }

        // Posts a delayed task on the root view 450 ms after creation.
        binding!!.headerRow.postDelayed(PendingRunnable(10, this), 450L)
    }

    // Runs a search for the query in the list that matches the file type
    suspend fun search(query: String) {
        searchQuery = query
        matchIndex = -1
        if (query.isBlank()) {
            resetSearch()
            return
        }
        when (fileType) {
            ExportFormat.CSV -> searchCsv(query)
            ExportFormat.PDF -> {}
            ExportFormat.TXT,
            ExportFormat.JSON -> searchText(query)
        }
        updateMatchCount()
    }

    /**
     * Binds the scroll-to-top button to the given list and registers a scroll listener on that
     * list.
     */
    fun setupScrollToTop(recyclerView: RecyclerView) {
        binding!!.addButton.apply {
            val click = ActionClickListener(recyclerView, 10, this@FileViewerFragment)
            FabVisibilityHelper.bindAction(this, tracker, screen, "scroll_to_top_fab", emptyMap(), click)
        }
        recyclerView.addOnScrollListener(ScrollListener(2, this))
    }

    /**
     * Clears search state for both content types. It uses only null-tolerant calls, so it also
     * works after the view is gone.
     */
    fun resetSearch() {
        searchQuery = ""
        matchIndex = -1
        textMatches = emptyList()
        csvMatches = emptyList()

        binding?.sideList?.adapter?.let { adapter ->
            (adapter as? LineNumberAdapter)?.apply {
                query = ""
                highlightRow = -1
                highlightColumn = -1
                notifyDataSetChanged()
            }
        }

        binding?.topList?.adapter?.let { adapter ->
            (adapter as? TableAdapter)?.apply {
                query = ""
                highlightRow = -1
                highlightColumn = -1
                notifyDataSetChanged()
            }
        }

        updateMatchCount()
    }

    /**
     * Runs the parked load action at most once. Later calls return early because ready is already
     * true.
     */
    fun runPending() {
        if (ready) return
        ready = true
        pendingAction?.invoke()
        pendingAction = null
    }

    /**
     * direction is a step such as +1 or -1, and the formula wraps in both directions. Example with
     * size 3: index 2 with +1 gives 0, and index 0 with -1 gives (-1 % 3 + 3) % 3 = 2.
     */
    fun navigateMatch(direction: Int) {
        val allMatches = if (fileType == ExportFormat.CSV) csvMatches else textMatches
        if (allMatches.isEmpty()) return

        val size = allMatches.size
        matchIndex = ((matchIndex + direction) % size + size) % size

        when (fileType) {
            ExportFormat.CSV -> {
                highlightCsv()
                scrollCsvTo(matchIndex)
            }
            ExportFormat.PDF -> {}
            ExportFormat.TXT,
            ExportFormat.JSON -> {
                highlightText()
                scrollTextTo(matchIndex)
            }
        }
        updateMatchCount()
    }

    /**
     * The adapter and a snapshot of csvItems are taken before suspending, and the lowercased query
     * is matched on Dispatchers.Default. If the view is destroyed meanwhile, binding is null and
     * the results are dropped.
     */
    suspend fun searchCsv(query: String) {
        val adapter = binding?.topList?.adapter as? TableAdapter ?: return
        val lowerQuery = query.lowercase()
        val rows = csvItems
        val results = withContext(Dispatchers.Default, TableSearcher(rows, lowerQuery, null) as suspend CoroutineScope.() -> List<Pair<Int, Int>>)
        if (binding == null) return
        csvMatches = results
        // With no results, the adapter still receives the query but no highlighted cell. Otherwise
        // the first match becomes current.
        if (results.isEmpty()) {
            adapter.query = query
            adapter.highlightRow = -1
            adapter.highlightColumn = -1
            adapter.notifyDataSetChanged()
        } else {
            matchIndex = 0
            highlightCsv()
            scrollCsvTo(0)
        }
    }

    /**
     * Same flow as searchCsv, over the text lines and LineNumberAdapter.
     */
    suspend fun searchText(query: String) {
        val adapter = binding?.sideList?.adapter as? LineNumberAdapter ?: return
        val lowerQuery = query.lowercase()
        val lines = textItems
        val results = withContext(Dispatchers.Default, StringSearcher(lines, lowerQuery, null) as suspend CoroutineScope.() -> List<Pair<Int, Int>>)
        if (binding == null) return
        textMatches = results
        if (results.isEmpty()) {
            adapter.query = query
            adapter.highlightRow = -1
            adapter.highlightColumn = -1
            adapter.notifyDataSetChanged()
        } else {
            matchIndex = 0
            highlightText()
            scrollTextTo(0)
        }
    }

    /**
     * Puts the match row at the top of the list with offset 0. The horizontal scroll is posted, so
     * it runs after the current layout pass.
     */
    fun scrollCsvTo(index: Int) {
        val match = csvMatches.getOrNull(index) ?: return
        val btn = binding!!
        (btn.topList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(match.first, 0)
        var y = 0
        // The horizontal offset is the sum of the first match.second entries of columnWidths, and
        // missing entries count as 0. Example: columnWidths [40, 60, 50] and match.second 2 give y =
        // 100.
        for (i in 0 until match.second) y += columnWidths.getOrElse(i) { 0 }
        val fastScroll = ScrollRunnable(this, y, 1)
        btn.topScroll.post(fastScroll)
    }

    /**
     * Puts the match line at the top of the list, then posts the horizontal scroll on the text
     * scroller.
     */
    fun scrollTextTo(index: Int) {
        val match = textMatches.getOrNull(index) ?: return
        val btn = binding!!
        (btn.sideList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(match.first, 0)
        // The horizontal offset is the match column scaled by charWidth. Example: column 12 at
        // charWidth 8.5 gives 102. With charWidth still 0 the offset is 0.
        val x = (match.second * charWidth).toInt()
        val fastScroll = ScrollRunnable(this, x, 0)
        btn.sideScroll.post(fastScroll)
    }

    /**
     * Ignored without a view. Otherwise it hides the progress bar and shows the message resource
     * in the status text.
     */
    fun showError(message: Int) {
        val ui = binding ?: return
        ui.loadingBar.isVisible = false
        ui.statusText.apply {
            setText(message)
            isVisible = true
        }
    }

    fun highlightCsv() {
        val adapter = binding!!.topList.adapter as? TableAdapter ?: return
        // An out-of-range matchIndex, such as -1, yields (-1, -1) and clears the highlight.
        // notifyDataSetChanged then redraws every row.
        val match = csvMatches.getOrNull(matchIndex) ?: Pair(-1, -1)
        adapter.query = searchQuery
        adapter.highlightRow = match.first
        adapter.highlightColumn = match.second
        adapter.notifyDataSetChanged()
    }

    /**
     * Blank query shows nothing, zero matches shows the no-match string, and otherwise the current
     * position and total appear. Example: matchIndex 1 of 5 matches passes 2 and 5.
     */
    fun updateMatchCount() {
        val total = (if (fileType == ExportFormat.CSV) csvMatches else textMatches).size
        binding?.titleText?.text = when {
            searchQuery.isBlank() -> ""
            total == 0 -> getString(R.string.find_no_matches)
            else -> getString(R.string.find_match_count, matchIndex + 1, total)
        }
    }

    /**
     * Mirrors highlightCsv for text lines, but returns quietly instead of failing when the binding
     * is null.
     */
    fun highlightText() {
        val adapter = binding?.sideList?.adapter as? LineNumberAdapter ?: return
        val match = textMatches.getOrNull(matchIndex) ?: Pair(-1, -1)
        adapter.query = searchQuery
        adapter.highlightRow = match.first
        adapter.highlightColumn = match.second
        adapter.notifyDataSetChanged()
    }
}
