/*
 * Shows the permissions of the app named by the navigation argument `packageName` as a grouped
 * list backed by `PermissionsViewModel`. `onCreateView` builds the binding and attaches the
 * adapter, and `onViewCreated` observes the view model's loading flag and item list.
 * `onViewCreated` starts a load only when the view model holds no permissions yet, and `onResume`
 * refreshes a list that already exists. Header taps toggle groups, and search text filters the
 * list. The binding is set in `onCreateView` and cleared in `onDestroyView`, and the observers
 * write through it in between.
 */
package com.teldavo.appinspector.ui.permissions.fragment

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
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.teldavo.appinspector.R
import ui.binding.LoadingListBinding
import app.events.EventLogger
import app.events.Screen
import app.events.ScreenProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listadapter.PermissionListAdapter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import permissions.AppPermissionsFragmentArgs
import app.util2.NotificationUtils
import app.permissions.PermissionsViewModel

/**
 * UI for Permissions screen.
 */
public class AppPermissionsFragment : Fragment(), ScreenProvider {

    /**
     * Non-null only from a successful `onCreateView` until `onDestroyView`, so the `!!` uses
     * elsewhere depend on that window.
     */
    public var binding: LoadingListBinding? = null

    /**
     * The logger is fetched from Koin on first use, not when the fragment is constructed.
     */
    private val analytics = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EventLogger>() }
    private val args = navArgs<AppPermissionsFragmentArgs>()
    /**
     * Resolved through Koin on first access; the load and refresh calls below check and use its
     * `permissions` state.
     */
    private val viewModel: PermissionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<PermissionsViewModel>() }

    /**
     * Created once with the fragment, so it outlives each view; `onDestroyView` detaches it from
     * the old RecyclerView.
     */
    private val adapter = PermissionListAdapter { level ->
        // Tapping a header collapses or expands its group.
        analytics.value.logInteraction("permission_header", mapOf("level" to level.name), screen)
        viewModel.toggleGroup(level)
    }

    override val screen: Screen = Screen.APP_PERMISSIONS

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.app_permissions_menu, menu)
        val item = menu.findItem(R.id.search_item)
        item.icon = AppCompatResources.getDrawable(requireContext(), R.drawable.search)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // Closing the search clears the filter by passing null, and returning true lets the
            // collapse go ahead.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.filter(null)
                return true
            }
        })
        val view = item.actionView as SearchView
        view.imeOptions = EditorInfo.IME_ACTION_DONE
        view.queryHint = getString(R.string.sessions_search_hint)
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling, since filtering
            // already happens on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.filter(newText)
                return true
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.loading_list, container, false)

        // `id` tracks the view currently being looked up, so a failed lookup reports it; for
        // example, a missing RecyclerView leaves `id` as `recycler_list`.
        var id = R.id.empty_view
        val emptyView = ViewBindings.findChildViewById<TextView>(root, R.id.empty_view)
        if (emptyView != null) {
            id = R.id.recycler_list
            val recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_list)
            if (recycler != null) {
                id = R.id.progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress)
                if (progress != null) {
                    binding = LoadingListBinding(
                        root as FrameLayout,
                        emptyView,
                        recycler,
                        progress
                    )

                    recycler.layoutManager = LinearLayoutManager(context)
                    binding!!.recyclerList.adapter = adapter

                    // Without this, `onCreateOptionsMenu` is not called for this fragment.
                    setHasOptionsMenu(true)

                    return binding!!.container
                }
            }
        }

        // Names the first required child that was not found in the inflated layout.
        val missingName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the RecyclerView that is being destroyed, before
        // the binding reference is dropped.
        binding!!.recyclerList.adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * `takeIf` yields false for any item other than `open_app_settings`. For that item it yields
     * null, so the Elvis branch logs the tap, opens settings and returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem) = false.takeIf {
        item.itemId != R.id.open_app_settings
    } ?: true.also {
        analytics.value.logInteraction("app_settings", emptyMap<String, Any>(), screen)
        NotificationUtils.openAppSettings(requireContext(), args.value.packageName)
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        val packageName = args.value.packageName
        // Refreshes only a list that was already loaded.
        val permissions = model.permissions ?: return
        // Runs on the IO dispatcher in the view model's scope, so the work is tied to the view
        // model rather than to this view.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.refresh(packageName, permissions)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to `viewLifecycleOwner`, so updates stop before `onDestroyView` nulls the binding.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding!!.progressBar.isVisible = loading
        }
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // The empty message is shown whenever the submitted list has no items.
            binding!!.emptyText.isVisible = items.isEmpty()
        }
        val model = viewModel
        val packageName = args.value.packageName
        // Loads the list only the first time.
        if (model.permissions != null) {
            return
        }
        // The first load runs on the IO dispatcher in the view model's scope, like the refresh in
        // `onResume`.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.load(packageName)
        }
    }
}
