/*
 * Lets the user pick installed apps to add to the ignored package set that the analysis filters
 * use. The view model holds the list, the search query and the selection. Search text goes to
 * setQuery as it is typed, and collapsing the search view clears it. The fragment observes the
 * loading flag and items to toggle the progress bar, fill the adapter and show the empty text. The
 * done action merges the selection into the "analysis_ignored_packages" preference set, the same
 * key AnalysisFiltersFragment writes, then pops back. Loading starts only once per view model
 * through its loaded flag.
 */
package com.teldavo.appinspector.ui.analysis.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldavo.appinspector.R

import ui.analysis.adapter.SectionAdapter
import ui.binding.LoadingListBinding
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import app.analysis.AppPickerViewModel
import app.analysis.loadAppPicker
import app.analysis.ui.AppPickerCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

class AppPickerFragment : Fragment(), ScreenProvider {

    override val screen = Screen.APP_PICKER
    private val analytics: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventLogger>() }
    /**
     * Fetched from Koin on first access.
     */
    val viewModel: AppPickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppPickerViewModel>() }
    @JvmField var binding: LoadingListBinding? = null

    lateinit var adapter: SectionAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_picker_menu, menu)
        val searchItem = menu.findItem(R.id.app_picker_search)
        searchItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.material_ic_search_grey_24dp)
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search clears the filter so the full list returns.
                viewModel.setQuery("")
                return true
            }
        })
        val searchView = searchItem.actionView as SearchView
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        searchView.queryHint = getString(R.string.app_picker_search_by_name_package)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering already happens on every text change, so submitting only hides the
                // keyboard by clearing focus.
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setQuery(newText.orEmpty())
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item returns false, so default menu handling still applies.
        if (item.itemId != R.id.app_picker_done) return false
        analytics.logInteraction("done", emptyMap<String, Any>(), screen)
        val vm = viewModel
        // Takes a copy of the selection as it stands when done is pressed.
        val selected = vm.selected.toSet() as Set<String>
        val store = vm.configStore
        if (selected.isNotEmpty()) {
            val prefs = store.prefs
            // The stored set is copied into a new mutable set before adding, because the set
            // SharedPreferences returns must not be modified. Existing entries are kept and
            // duplicates collapse. An empty selection skips the write entirely.
            val stringSet = prefs.getStringSet("analysis_ignored_packages", emptySet())
            val ignored: MutableSet<String> = stringSet?.toMutableSet() ?: LinkedHashSet()
            ignored.addAll(selected)
            val editor = prefs.edit()
            editor.putStringSet("analysis_ignored_packages", ignored)
            editor.apply()
        }
        // Returns whether or not anything was saved.
        findNavController().popBackStack()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_app_picker, container, false)
        var id = R.id.empty_text
        val emptyText = view.findViewById<TextView?>(id)
        if (emptyText != null) {
            id = R.id.recycler_list
            val recyclerList = view.findViewById<RecyclerView?>(id)
            if (recyclerList != null) {
                id = R.id.progress_bar
                val progressBar = view.findViewById<ProgressBar?>(id)
                if (progressBar != null) {
                    binding = LoadingListBinding(view as FrameLayout, emptyText, recyclerList, progressBar)
                    // Without this the menu callbacks above are never called.
                    setHasOptionsMenu(true)
                    return binding!!.container
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so detaching it lets the old RecyclerView be
        // released.
        binding!!.recyclerList.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two callbacks differ only in their integer argument.
        adapter = SectionAdapter(
            viewLifecycleOwner.lifecycleScope,
            AppPickerCallback(this, 0),
            AppPickerCallback(this, 1),
            analytics,
        )
        binding!!.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerList.adapter = adapter

        // A null value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding!!.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.items.observe(viewLifecycleOwner) { apps -> apps as List<*>
            adapter.submitList(apps)
            // The empty text also shows when a search matches nothing.
            binding!!.emptyText.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
        }

        // Start loading the app list only once per view model
        val vm = viewModel
        // The flag is set before launching, so a recreated view does not start a second load. The
        // load runs on the IO dispatcher in viewModelScope and continues after the view is
        // destroyed.
        if (vm.loaded) return
        vm.loaded = true
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.loadAppPicker()
        }
    }
}
