/*
 * Shows the view model's AppInfo list in a RecyclerView bound through data binding, with an
 * options menu for search, filtering, sharing, rating and navigation. Search text narrows
 * viewModel.apps into viewModel.filtered, filter menu items call applyFilter, and an item click
 * publishes the chosen app through viewModel.selectedApp. Each click also counts toward showing an
 * interstitial ad. onCreateView must run before onResume and onPause, because it sets the lateinit
 * preferences they use. A preference change can reveal a reload banner.
 */
package com.teldavo.appinspector.ui.applist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.internal.view.SupportMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import applist.AppListAdapter
import applist.AppListViewModel
import applist.ClickCallback
import applist.FragmentCallback
import applist.FullScreenCallback
import applist.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teldavo.appinspector.R
import com.teldavo.appinspector.domain.AppInfo
import com.teldavo.appinspector.wrappers.LinearLayoutManagerWrapper
import common.DialogCallbacks
import databinding.FragmentAppListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import listeners.ReloadClickListener
import tasks.ReloadRunnable
import util.getBoolean

class AppListFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    DialogCallbacks {
    /**
     * Counts item clicks. Nothing in this class resets it, so once it reaches 7, every later click
     * can show a held ad.
     */
    private var clickCount = 0
    private var interstitialAd: InterstitialAd? = null // AdMob Interstitial Ad
    private var binding: FragmentAppListBinding? = null
    private val adapter: AppListAdapter = AppListAdapter(
        itemClickListener = AppListAdapter.ItemClickListener {
            clickCount++

            if (interstitialAd == null) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    requireContext(),
                    getString(R.string.ad_inters_id),
                    adRequest,
                    InterstitialLoadCallback(this)
                )
            }

            // Clicks 1 to 6 never show an ad; click 7 or later shows one only if interstitialAd is
            // non-null by then.
            if (interstitialAd != null && clickCount >= 7) {
                interstitialAd!!.fullScreenContentCallback = FullScreenCallback(this)
                interstitialAd?.show(requireActivity())
            }

            // Observers active at this moment receive the copy. The value is then reset to null so
            // that an observer attached later receives null rather than the old selection.
            viewModel.selectedApp.value = it.copy()
            viewModel.selectedApp.value = null
        },
        scope = CoroutineScope(Dispatchers.IO)
    )

    /**
     * Lazy, so the view model is created on first use, whether that is the adapter's click
     * listener or onCreateView.
     */
    private val viewModel: AppListViewModel by lazy {
        ViewModelProvider(this).get(AppListViewModel::class.java)
    }
    private lateinit var preferences: SharedPreferences

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu, menu)

        // Precondition: the filter item has a submenu and viewModel.filterIndex is a valid index
        // into it, otherwise this throws.
        menu.findItem(R.id.filter)
            .subMenu!!
            .getItem(viewModel.filterIndex)
            .isChecked = true

        // SupportMenu allows group dividers on every API level, while a platform Menu allows them
        // only from API 28 (P).
        if (menu is SupportMenu) {
            menu.setGroupDividerEnabled(true)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                menu.setGroupDividerEnabled(true)
            }
        }

        val searchItem: MenuItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView

        // The keyboard shows a Done action instead of a search action.
        searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        val activity = activity

        searchItem.icon = ContextCompat.getDrawable(
            activity?.applicationContext!!, R.drawable.ic_baseline_search_white_24
        )

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView run its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Matching ignores case, so "cam" matches "Camera". A null name becomes empty and
                // can never match a non-empty query, and an empty or null query restores the full
                // list.
                if (newText?.isNotEmpty() == true) {
                    val filteredItems =
                        viewModel.apps.filter {
                            it.name.orEmpty().lowercase()
                                .contains(newText.lowercase())
                        }
                    viewModel.filtered.value = filteredItems as MutableList<AppInfo>
                } else
                    viewModel.filtered.value = viewModel.apps
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_app_list, container, false
        )

        // The lifecycle owner lets LiveData expressions in the layout update the views.
        binding!!.lifecycleOwner = this
        binding!!.viewModel = viewModel

        // Initialize the RecyclerView
        binding!!.recyclerView.layoutManager = LinearLayoutManagerWrapper(
            context,
            RecyclerView.VERTICAL, false
        )

        // Set the Adapter
        binding!!.recyclerView.adapter = adapter

        // Reload banner onCreate
        binding!!.reloadBanner.visibility = View.GONE

        // Setup SwipeRefreshLayout
        binding!!.swipeRefreshLayout.setOnRefreshListener(FragmentCallback(this, 0))

        // Setup observers
        viewModel.selectedApp.observe(
            viewLifecycleOwner,
            FragmentCallback(this, 1)
        )
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // re-added on the next onCreateView.
        viewModel.loading.observe(
            viewLifecycleOwner,
            FragmentCallback(this, 2)
        )
        viewModel.error.observe(
            viewLifecycleOwner,
            FragmentCallback(this, 3)
        )

        // Setup FAB
        binding!!.fab.setOnClickListener(ClickCallback(this, 0))

        // Register to preference changes
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // Also registered in onResume and removed in onPause, so callbacks arrive only between
        // resume and pause.
        preferences.registerOnSharedPreferenceChangeListener(this)


        // Enabling Options Menu
        setHasOptionsMenu(true)

        // binding is non-null from here until onDestroyView.
        return binding!!.root
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroy() {
        // Only logs; no state is released here.
        Log.d("AppListFragment", "onDestroy called")
        super.onDestroy()
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        Log.d("AppListFragment", "onDestroyView called")

        // Clean up AdMob Interstitial Ad
        interstitialAd = null

        // break link to the adapter
        binding!!.recyclerView.adapter = null
        // The adapter is a field that outlives the view, so it is detached first and the binding
        // cleared. Any binding!! use after this point throws.
        binding = null

        super.onDestroyView()
    }

    /** Handle option menu item selection */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch, including unknown ids, falls through to return true, so the menu event is
        // always reported as handled.
        when (item.itemId) {
            R.id.share -> {
                val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Sharing URL"
                )
                // Shares a Play Store web link built from this app's own package name.
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id=" + requireContext().packageName
                )
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share URL"
                    )
                )
            }

            R.id.rate -> {
                val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
                val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT open it in a separate task.
                goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                        )
                    )
                }
            }

            R.id.all -> {
                // The isChecked guard skips re-applying the filter that is already active.
                if (!item.isChecked) {
                    viewModel.applyFilter(AppFilter.ALL, false)
                    item.isChecked = true
                }
            }

            R.id.system_apps -> {
                if (!item.isChecked) {
                    viewModel.applyFilter(AppFilter.SYSTEM, false)
                    item.isChecked = true
                }
            }

            R.id.non_system_apps -> {
                if (!item.isChecked) {
                    viewModel.applyFilter(AppFilter.NON_SYSTEM, false)
                    item.isChecked = true
                }
            }

            R.id.settings -> NavHostFragment.findNavController(this)
                .navigate(
                    ActionOnlyNavDirections(R.id.action_app_list_fragment_to_settingsFragment)
                )

            R.id.about -> NavHostFragment.findNavController(this)
                .navigate(
                    ActionOnlyNavDirections(R.id.action_app_list_fragment_to_aboutFragment)
                )

            else -> {}
        }

        return true
    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {
        super.onPause()
        // Preferences changed while paused produce no callback, so the banner is not updated until
        // the fragment resumes.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume() {
        super.onResume()
        preferences.registerOnSharedPreferenceChangeListener(this)

        // When the reload flag is set, ReloadRunnable is posted to the main thread after a 500 ms
        // delay rather than run immediately.
        if (getBoolean(activity, "com.teldavo.appinspector.RELOAD_APPS", false))
            Handler(Looper.getMainLooper()).postDelayed(ReloadRunnable(this), 500)
    }

    /**
     * {@inheritDoc}
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // A change to any key reaches this method. The banner is shown only while the reload flag
        // reads true, and the changed key is passed to the click listener. binding is non-null
        // here because the listener is unregistered in onPause, which runs before onDestroyView.
        if (getBoolean(activity, "com.teldavo.appinspector.RELOAD_APPS", false)) {
            binding!!.reloadBanner.visibility = View.VISIBLE
            binding!!.reloadBanner.setOnClickListener(
                ReloadClickListener(this, key)
            )
        }
    }

    companion object {
        /**
         * As an Int, -0 equals 0.
         */
        const val initialFilter: Int = -0
    }
}
