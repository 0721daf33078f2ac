package com.teldavo.appinspector.ui.analysis.fragment

import A2.SearchQueryListener
import C5.SectionAdapter
import D5.ScrollListener
import D5.SearchMenuListener
import D5.SectionDetailFragmentArgs
import E5.AnalysisFinding
import E5.PermissionType
import E5.SectionSort
import F5.ReportViewModel
import G.DrawableLoader
import K3.initFab
import L5.AppCategory
import O.DialogBuilder
import O.SectionDetailBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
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
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class SectionDetailFragment : Fragment(), ScreenProvider {
    private val analytics: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override val screen = Screen.SECTION_DETAIL
    private val args: SectionDetailFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the loaded flag, filter and sort outlive this view and are shared
     * with other fragments of the same activity.
     */
    private val viewModel: ReportViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(requireActivity())[ReportViewModel::class.java]
    }
    private lateinit var adapter: SectionAdapter
    private var binding: SectionDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        binding = SectionDetailBinding.inflate(inflater, container, /* attachToParent = */ false)
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Binding is non-null only between onCreateView and onDestroyView; the list is detached
        // from the adapter before the binding is dropped.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter per view, tied to the view's lifecycle scope rather than the fragment's.
        adapter = SectionAdapter(
            viewLifecycleOwner.lifecycleScope,
            ::onItemClick,
            ::onItemLongClick,
            analytics,
        )
        binding!!.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SectionDetailFragment.adapter
        }
        binding!!.fab.apply {
            d(true)
            initFab(
                this,
                analytics = analytics,
                screen = screen,
                key = "scroll_to_top_fab",
                onClick = ::onFabClick,
            )
        }
        binding!!.list.addOnScrollListener(ScrollListener(this))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding!!.progress.isVisible = it
        }
        viewModel.filteredReports.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        val model = viewModel
        val type: AnalysisSectionType = args.sectionType
        // The section is only loaded once per view model
        if (model.loaded) {
            return
        }
        // Set before launching so a second onViewCreated during the load cannot start another
        // load.
        model.loaded = true
        // Runs in the view model's scope, so loading continues if this view is destroyed mid-load.
        model.viewModelScope.launch {
            model.loadSection(type)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.items, menu)
        menu.findItem(R.id.search).apply {
            icon = DrawableLoader.getDrawable(requireContext(), R.drawable.ic_search)
            setOnActionExpandListener(SearchMenuListener(this@SectionDetailFragment))
            (actionView as SearchView).apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                queryHint = this@SectionDetailFragment.getString(R.string.searchHint)
                setOnQueryTextListener(SearchQueryListener(this@SectionDetailFragment))
            }
        }
        // Checks the menu item matching the filter held in the view model, so the menu reflects it
        // after recreation.
        menu.findItem(when (viewModel.filter) {
            AppCategory.ALL -> R.id.filterAll
            AppCategory.SYSTEM -> R.id.filterSystem
            AppCategory.NON_SYSTEM -> R.id.filterNonSystem
        })?.isChecked = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort -> {
                analytics.logInteraction("sort", screen = screen)
                // Labels and sorts are kept as pairs because the dialog index selects the sort by
                // position; options only appear when the data can sort by them.
                val options = buildList<Pair<String, SectionSort>> {
                    add(getString(R.string.sortNameAsc) to SectionSort(PermissionType.NAME, false))
                    add(getString(R.string.sortNameDesc) to SectionSort(PermissionType.NAME, true))
                    if (viewModel.hasTrackers()) {
                        add(getString(R.string.sortSizeDesc) to SectionSort(PermissionType.SIZE, true))
                        add(getString(R.string.sortSizeAsc) to SectionSort(PermissionType.SIZE, false))
                    }
                    if (viewModel.items.any { it.lastUsed != null }) {
                        add(
                            getString(R.string.sortUsedDesc) to
                                SectionSort(PermissionType.LAST_USED, true))
                        add(
                            getString(R.string.sortUsedAsc) to
                                SectionSort(PermissionType.LAST_USED, false))
                    }
                    if (viewModel.hasPermissions()) {
                        add(
                            getString(R.string.sortPermissionsDesc) to
                                SectionSort(PermissionType.PERMISSIONS, true))
                        add(
                            getString(R.string.sortPermissionsAsc) to
                                SectionSort(PermissionType.PERMISSIONS, false))
                    }
                }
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
                return true
            }
            R.id.filterAll -> applyFilter(item, AppCategory.ALL)
            R.id.filterSystem -> applyFilter(item, AppCategory.SYSTEM)
            R.id.filterNonSystem -> applyFilter(item, AppCategory.NON_SYSTEM)
            else -> return false
        }
        // Reached only by the three filter items; the sort branch returns itself.
        return true
    }

    private fun onItemClick(item: AnalysisFinding) {
        onItemClick(item, isLong = false)
    }

    private fun onItemLongClick(item: AnalysisFinding) {
        onItemClick(item, isLong = true)
    }

    private fun onItemClick(item: AnalysisFinding, isLong: Boolean) {
        if (isLong) {
            AppIconDialog(item).show(childFragmentManager)
        } else {
            ReportFragment.navigate(item, viewModel::selectedReport, findNavController())
        }
    }

    private fun onFabClick() {
        binding!!.list.smoothScrollToPosition(0)
    }

    private fun applyFilter(item: MenuItem, category: AppCategory) {
        analytics.logInteraction(
            "filter_${category.name.lowercase()}", screen = screen)
        // Selecting the already checked filter is logged but does not re-run filtering.
        if (!item.isChecked) {
            item.isChecked = true
            viewModel.filter = category
            viewModel.applyFilters()
        }
    }
}
