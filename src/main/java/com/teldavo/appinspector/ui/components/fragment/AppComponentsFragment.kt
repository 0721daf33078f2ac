/*
 * Shows the components of one package, whose name comes from the navigation arguments, as a
 * grouped list with collapsible headers, a search filter and tap-to-launch. onCreateView builds
 * the views by hand and attaches an adapter that lives as long as the fragment. onViewCreated then
 * ties the view model's LiveData to that adapter and to the progress and empty views, and starts
 * reading components off the main thread only if the view model holds none yet. The search action
 * view sends each text change to the view model's filter, and collapsing it clears the filter.
 */
package com.teldavo.appinspector.ui.components.fragment

import android.content.ComponentName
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
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.binding.LoadingListBinding
import app.components.PackageNameArgs
import app.components.list.AppComponentsAdapter
import app.components.AppComponentsViewModel
import app.components.model.ComponentType
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import com.teldavo.appinspector.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppComponentsFragment : Fragment(), ScreenProvider {

    /**
     * Non-null only between onCreateView and onDestroyView; the observers read it with safe calls.
     */
    private var binding: LoadingListBinding? = null
    override val screen = Screen.APP_COMPONENTS

    /**
     * Resolved from Koin only on first use, which here is a failed component start.
     */
    private val eventLogger: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<EventLogger>()
    }

    /**
     * The package name is used both to read the components and to build the explicit launch
     * intent.
     */
    private val args: PackageNameArgs by navArgs()

    /**
     * Resolved through Koin on first access and kept for the life of this fragment instance, so
     * components already read survive view recreation; onViewCreated checks for them before
     * reading again.
     */
    private val viewModel: AppComponentsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<AppComponentsViewModel>()
    }

    /**
     * Built once per fragment instance, so it outlives each view. A header click collapses or
     * expands its group. A click starts the component only when it is an exported, enabled
     * activity that resolves; any other component, or a start that fails, is reported with a toast.
     */
    private val adapter = AppComponentsAdapter({ viewModel.toggleGroup(it) }) {
        // An explicit intent with no action or data, so resolution depends only on the package and
        // the clicked component's class name.
        val intentActivity = Intent().setComponent(ComponentName(args.packageName, it.name))

        if (it.type == ComponentType.ACTIVITY && it.exported && it.enabled &&
            intentActivity.resolveActivity(context?.packageManager!!) != null
        ) {
            try {
                startActivity(intentActivity)
                // Returning from the lambda label skips the toast when the start succeeds.
                return@AppComponentsAdapter
            } catch (e: Exception) {
                // The failure is logged with empty parameters and the current screen, then control
                // falls through to the toast below.
                eventLogger.logError("component_start_failed", e, emptyMap<String, Any>(), screen)
            }
        }
        Toast.makeText(requireContext(), getString(R.string.component_cannot_start, it.name), Toast.LENGTH_SHORT).show()
    }

    /**
     * Create menu item for search
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val item = menu.findItem(R.id.menu_search)
        // Replaces the icon from the shared search menu with the white variant.
        item.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_white)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Returning true lets the search view expand.
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // An empty query resets the filter so the full list shows again after the search
                // closes.
                viewModel.filter("")
                return true
            }
        })
        (item.actionView as SearchView).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            queryHint = getString(R.string.label_search_component)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit is left unhandled because filtering already runs on every change below.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text is passed as empty, which clears the filter.
                    viewModel.filter(newText.orEmpty())
                    return true
                }
            })
        }
    }


    /**
     * Inflates the fragment layout
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned view.
        val view = inflater.inflate(R.layout.fragment_app_components, container, false)

        // Looks up the child views, failing with the id of the first missing one
        var missingId = R.id.recycler_list
        val recyclerList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recycler_list)
        if (recyclerList != null) {
            missingId = R.id.empty_text
            val emptyText: TextView? = ViewBindings.findChildViewById(view, R.id.empty_text)
            if (emptyText != null) {
                missingId = R.id.progress_bar
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progress_bar)
                if (progressBar != null) {
                    // The layout root is cast to FrameLayout, so changing the root type of this
                    // layout would throw here.
                    binding = LoadingListBinding(view as FrameLayout, recyclerList, emptyText, progressBar)

                    recyclerList.layoutManager = LinearLayoutManager(context)
                    // The same adapter instance is attached to each new RecyclerView, so its list
                    // carries over until the observer submits again.
                    binding!!.recyclerList.adapter = this@AppComponentsFragment.adapter

                    // Without this call onCreateOptionsMenu is never invoked and no search
                    // appears.
                    setHasOptionsMenu(true)

                    return binding!!.container
                }
            }
        }
        // missingId holds the last id tried. For example, with recycler_list and empty_text found
        // but no progress_bar, it is progress_bar, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * Called when the fragment's view is being destroyed
     */
    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to keep it from holding on to the
        // destroyed RecyclerView.
        binding!!.recyclerList.adapter = null
        binding = null
        super.onDestroyView()
    }


    /**
     * Configures the observers and starts loading the components
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to viewLifecycleOwner, so these observers stop with the view and are registered
        // again on each new view.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.componentItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // The empty text also shows when a search filter matches nothing.
            binding?.emptyText?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        val packageName: String = args.packageName
        // A view model that already holds components is not reread, and an empty package name
        // skips loading entirely.
        if (viewModel.components == null && packageName.isNotEmpty()) {
            // Runs in the view model's scope on the IO dispatcher, so the read continues across
            // view recreation.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.readComponents(packageName)
            }
        }
    }

}
