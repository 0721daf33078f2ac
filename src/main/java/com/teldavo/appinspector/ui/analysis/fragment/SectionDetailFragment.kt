/*
 * Shows the findings of one analysis section as a list, with a search action, a category filter
 * and a sort dialog in the options menu. onCreateView creates the binding. onViewCreated then
 * wires the adapter, the scroll-to-top button and observers of the view model's loading and items
 * data, and starts loading the section named by the navigation arguments unless this view model
 * already did. Menu choices change the view model's sort or category and ask it to reapply them,
 * and the observed items carry the result back into the list. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.teldavo.appinspector.ui.analysis.fragment

import app.analysis.ui.SearchQueryListener
import ui.analysis.adapter.SectionAdapter
import app.analysis.ui.ScrollListener
import app.analysis.ui.SearchMenuListener
import app.analysis.ui.SectionDetailFragmentArgs
import app.analysis.model.AnalysisFinding
import app.analysis.model.SectionSortKey
import app.analysis.model.SectionSort
import app.analysis.ReportViewModel
import androidx.core.content.ContextCompat as DrawableLoader
import app.analysis.ui.initFab
import app.list.AppCategory
import app.analysis.ui.DialogBuilder
import app.layout.SectionDetailBinding
import app.analysis.loadSectionDetail
import app.analysis.ui.SectionDetailCallback
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.events.logInteraction
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class SectionDetailFragment : Fragment(), ScreenProvider {
    /**
     * Resolved from Koin on first access, under a lock, and then reused for the fragment's
     * lifetime.
     */
    val analytics: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override val screen = Screen.SECTION_DETAIL
    /**
     * Navigation arguments, read through argsLazy.value each time args is used.
     */
    @JvmField val argsLazy = navArgs<SectionDetailFragmentArgs>()
    private val args get() = argsLazy.value
    /**
     * Koin's view model of this fragment, so the loaded flag, filter and sort belong to this
     * section's screen.
     */
    val viewModel: ReportViewModel by koinViewModel()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SectionAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window.
     */
    @JvmField var binding: SectionDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SectionDetailBinding.inflate(inflater, container, /* attachToParent = */ false)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes, so the RecyclerView and the adapter field
        // stop referring to each other.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built for each view and runs its coroutines in the view's lifecycle
        // scope, so they stop with the view. Callbacks 0 and 1 are the same kinds that onItemClick
        // uses for short and long clicks.
        adapter = SectionAdapter(
            viewLifecycleOwner.lifecycleScope,
            SectionDetailCallback(this, 0),
            SectionDetailCallback(this, 1),
            analytics,
        )
        binding!!.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SectionDetailFragment.adapter
        }
        binding!!.fab.apply {
            // Starts hidden.
            hide()
            initFab(
                this,
                analytics = analytics,
                screen = screen,
                key = "scroll_to_top_fab",
                onClick = ::onFabClick,
            )
        }
        binding!!.list.addOnScrollListener(ScrollListener(0, this))
        // Bound to viewLifecycleOwner, so the observers are removed with the view and a recreated
        // view registers fresh ones without duplicates.
        viewModel.loading.observe(viewLifecycleOwner, SectionDetailCallback(this, 2)::invoke)
        viewModel.items.observe(viewLifecycleOwner, SectionDetailCallback(this, 3)::invoke)
        val model = viewModel
        val type: AnalysisSectionType = args.sectionType
        // The section is only loaded once per view model
        if (model.loaded) {
            return
        }
        // The flag is set before the load starts, so a view recreated mid-load does not start a
        // second load. The load runs in viewModelScope, outlives the view, and reaches the new
        // view through the items observer.
        model.loaded = true
        model.viewModelScope.launch {
            model.loadSectionDetail(type)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.items, menu)
        menu.findItem(R.id.search).apply {
            icon = DrawableLoader.getDrawable(requireContext(), R.drawable.ic_search)
            setOnActionExpandListener(SearchMenuListener(1, this@SectionDetailFragment))
            (actionView as SearchView).apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                queryHint = this@SectionDetailFragment.getString(R.string.searchHint)
                setOnQueryTextListener(SearchQueryListener(this@SectionDetailFragment))
            }
        }
        // Checks the filter item for the stored category, so the menu shows the current state
        // after recreation. As an expression this when must be exhaustive, so these three branches
        // cover every AppCategory value.
        menu.findItem(when (viewModel.category) {
            AppCategory.ALL -> R.id.filterAll
            AppCategory.SYSTEM -> R.id.filterSystem
            AppCategory.NON_SYSTEM -> R.id.filterNonSystem
        })?.isChecked = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> {
                analytics.logInteraction("sort", screen = screen)
                // Name options are always present; the size, last-used and permission pairs appear
                // only when the data supports them. For example, with sizes but no last-used times
                // or permissions, the list is name asc, name desc, size desc, size asc, and a
                // current SIZE descending sort sits at index 2.
                val options = buildList<Pair<String, SectionSort>> {
                    add(getString(R.string.sortNameAsc) to SectionSort(SectionSortKey.NAME, false))
                    add(getString(R.string.sortNameDesc) to SectionSort(SectionSortKey.NAME, true))
                    if (viewModel.hasSizes()) {
                        add(getString(R.string.sortSizeDesc) to SectionSort(SectionSortKey.SIZE, true))
                        add(getString(R.string.sortSizeAsc) to SectionSort(SectionSortKey.SIZE, false))
                    }
                    if (viewModel.findings.any { (it as AnalysisFinding).lastUsedMs != null }) {
                        add(
                            getString(R.string.sortUsedDesc) to
                                SectionSort(SectionSortKey.LAST_USED, true))
                        add(
                            getString(R.string.sortUsedAsc) to
                                SectionSort(SectionSortKey.LAST_USED, false))
                    }
                    if (viewModel.hasPermissions()) {
                        add(
                            getString(R.string.sortPermissionsDesc) to
                                SectionSort(SectionSortKey.PERMISSIONS, true))
                        add(
                            getString(R.string.sortPermissionsAsc) to
                                SectionSort(SectionSortKey.PERMISSIONS, false))
                    }
                }
                // The labels and the selected index come from the same options list, so the chosen
                // index maps back to its SectionSort. indexOfFirst yields -1 when no option equals
                // the current sort.
                DialogBuilder(requireContext(), 5, false)
                    .title(R.string.sort)
                    .items(
                        options.map { it.first }.toTypedArray(),
                        options.indexOfFirst { it.second == viewModel.sort },
                    ) { _, which ->
                        viewModel.applySort(options[which].second)
                    }
                    .negative(R.string.cancel, null)
                    .show()
                // Consumes the sort item.
                return true
            }
            R.id.filterAll -> applyFilter(item, AppCategory.ALL)
            R.id.filterSystem -> applyFilter(item, AppCategory.SYSTEM)
            R.id.filterNonSystem -> applyFilter(item, AppCategory.NON_SYSTEM)
            else -> return false
        }
        // Reached only by the three filter items.
        return true
    }

    private fun onItemClick(item: AnalysisFinding) {
        onItemClick(item, isLong = false)
    }

    private fun onItemLongClick(item: AnalysisFinding) {
        onItemClick(item, isLong = true)
    }

    /**
     * isLong picks callback 1 and otherwise callback 0, the same indices passed to the adapter.
     */
    private fun onItemClick(item: AnalysisFinding, isLong: Boolean) {
        if (isLong) {
            SectionDetailCallback(this, 1).invoke(item)
        } else {
            SectionDetailCallback(this, 0).invoke(item)
        }
    }

    private fun onFabClick() {
        // Uses the binding, so this is valid only while the view exists.
        binding!!.list.smoothScrollToPosition(0)
    }

    private fun applyFilter(item: MenuItem, category: AppCategory) {
        // Logged on every selection, even of the category already checked, for example
        // "filter_system".
        analytics.logInteraction(
            "filter_${category.name.lowercase()}", screen = screen)
        // Reselecting the checked category does nothing more. Otherwise the category is stored
        // before applyFilters runs, so the filter uses the new value.
        if (!item.isChecked) {
            item.isChecked = true
            viewModel.category = category
            viewModel.applyFilters()
        }
    }
}
