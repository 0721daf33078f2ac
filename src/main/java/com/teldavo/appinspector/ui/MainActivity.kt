/*
 * Hosts the bottom-navigation UI around a single NavController and connects ads, consent, theme
 * preferences, the notification permission and WorkManager status to it. onCreate builds the
 * binding, toolbar and bottom bar, handles the launch intent and registers listeners and
 * observers. onDestroy tears down the ad view and the preference listener. Interstitial ads load
 * only while the activity is resumed and are shown from bottom-bar selections once a process-wide
 * counter reaches four. Intents carrying open_analysis or open_file_path extras are handled in
 * both onCreate and onNewIntent. Their extras are removed, so the same intent does not act twice.
 */
package com.teldavo.appinspector.ui

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity
import consent.ConsentManager
import consentflow.ConsentUpdateListener
import ui.binding.MainBottomNavBinding
import app.export2.ExportFormat as FileFormat
import app.events.EventLogger
import app.events.Screen as ScreenInfo
import app.events.ScreenProvider as ScreenInfoProvider
import java.util.UUID
import main.DestinationChangeListener
import main.ThemePreferenceListener
import org.koin.android.ext.android.getKoin
import regex.Dispatcher
import settings.UserPreferenceDefaultsInitializer
import tracking.ScreenTrackingCallbacks

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so every use goes through a null check.
     */
    var binding: MainBottomNavBinding? = null

    /**
     * Kept so the same instance can be unregistered in onDestroy; SharedPreferences holds
     * listeners only weakly, so this field also keeps it alive.
     */
    var preferenceListener: ThemePreferenceListener? = null

    /**
     * Assigned in onCreate and later used by handleOpenFileIntent for deep-link navigation.
     */
    var navController: NavController? = null

    /**
     * A non-null value is a loaded, unshown ad; it is cleared on dismissal, on a failed load and
     * in onDestroy.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * True while a load is in flight, so a second call does not start a parallel request.
     */
    var interstitialLoading = false

    /**
     * True only between onResume and onPause; loadInterstitialAd starts nothing otherwise.
     */
    var resumed = false

    @JvmField
    var rewardedAdInProgress = false

    /** Finished works whose snackbar was shown already (regex.Dispatcher's default kind). */
    @JvmField
    val handledWorkIds = mutableSetOf<UUID>()

    /** Works that finished before this time show no snackbar. */
    @JvmField
    var startedAt = 0L

    val logger: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<EventLogger>() }

    /**
     * Registered at construction because activity result launchers must be registered before the
     * activity is started; the empty callback ignores the outcome.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    val registeredCallbacks = mutableSetOf<Any>()

    /**
     * Returns early when paused, already loading or already holding an ad, so at most one ad is
     * pending or held at a time.
     */
    fun loadInterstitialAd() {
        if (!resumed || interstitialLoading || interstitialAd != null) return

        // Set before the request so that calls made during the load return at the guard above.
        interstitialLoading = true

        val adRequest = AdRequest.Builder(getString(R.string.admob_interstitial_id)).build()

        InterstitialAd.load(
            adRequest,
            object : AdLoadCallback<InterstitialAd> {
                // Both callbacks reset the loading flag so that a later call can load again.
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialLoading = false
                }

                // Leaving the ad null makes the next showInterstitialIfReady call request a new
                // one.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    interstitialLoading = false
                }
            }
        )
    }

    /**
     * Counts every call in the companion counter, even calls that show nothing. Calls one to three
     * can only start loads. From the fourth call on, each call shows an ad if one is loaded, for
     * example count 4 with a loaded ad shows it. Nothing in this file resets the counter.
     */
    fun showInterstitialIfReady() {
        interstitialShowCount++
        if (interstitialAd == null) {
            // The load finishes asynchronously, so this call can show only an ad that was loaded
            // earlier.
            loadInterstitialAd()
        }
        // Nothing is shown before the fourth call.
        if (interstitialShowCount < 4) return
        val ad = interstitialAd ?: return

        // Clearing the ad on dismissal lets the next call load a fresh one, since an interstitial
        // is shown once.
        ad.adEventCallback = object : InterstitialAdEventCallback {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
            }
        }
        ad.show(this)
    }

    /**
     * Kept so that onDestroy can unregister the theme listener from the same instance.
     */
    var sharedPreferences: SharedPreferences? = null

    var startTimeMillis = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        val hostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // The cast throws if the layout has no NavHostFragment with this id.
        val navController = hostFragment.navController
        this.navController = navController

        // On these destinations the toolbar shows no up arrow.
        val topLevelDestinations = setOf(
            R.id.appListFragment,
            R.id.analysis,
            R.id.settingsFragment
        )

        val appBarConfiguration = AppBarConfiguration(topLevelDestinations)

        setSupportActionBar(binding?.toolbar)

        binding?.toolbar?.setupWithNavController(navController, appBarConfiguration)

        binding?.bottomNavigation?.setupWithNavController(navController)

        // Replaces the listener installed by setupWithNavController just above, so it must come
        // after that call. Navigation is then repeated through onNavDestinationSelected, whose
        // result decides whether the item is shown as selected.
        binding?.bottomNavigation?.setOnItemSelectedListener { menuItem ->
            showInterstitialIfReady()
            NavigationUI.onNavDestinationSelected(menuItem, navController)
        }

        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // Handles the launching intent here; intents delivered later arrive through onNewIntent.
        handleOpenAnalysisIntent(intent)

        handleOpenFileIntent(intent)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, and it is requested only
        // when analysis_reminders is on (default true) and not yet granted.
        if (Build.VERSION.SDK_INT >= 33) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            val reminders =
                prefs.getBoolean("analysis_reminders", true)

            if (reminders &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)

        val darkThemeKey = getString(R.string.dark_theme_key)

        // isFirstLaunch lives in the companion, so defaults are written only on the first onCreate
        // in a process, not on recreation.
        if (isFirstLaunch) {
            UserPreferenceDefaultsInitializer.initWithDefaultsIfNeeded(this)
        }

        preferenceListener =
            ThemePreferenceListener(
                darkThemeKey = darkThemeKey,
                activity = this
            ).also { listener ->
                sharedPreferences?.registerOnSharedPreferenceChangeListener(listener)
            }

        // Runs off the main thread so that database work does not block startup.
        Thread {
            DbUtils.performVacuumIfIdleAtLeast7Days(applicationContext)
        }.start()

        isFirstLaunch = false

        val consentManager = ConsentManager(this, logger)

        val consentConfiguration = ConsentRequestParameters.Builder()
            .build()

        // Must be assigned before the request below, which is made through this object; the
        // success and failure listeners are two instances of the same class.
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentManager.consentInformation.requestConsentInfoUpdate(
            this,
            consentConfiguration,
            ConsentUpdateListener(consentManager),
            ConsentUpdateListener(consentManager)
        )

        if (Build.VERSION.SDK_INT >= 29) {
            // Stops the system from drawing a contrast scrim behind the navigation bar; the
            // property exists from API 29.
            window.isNavigationBarContrastEnforced = false
        }

        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding by the system-bar insets keeps content clear of the status and
                // navigation bars.
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Returning the insets unconsumed still passes them on to child views.
                insets
            }
        }

        // Dark status bar icons in day mode, light ones at night.
        when (
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        ) {

            // An undefined night mode matches neither branch and leaves the status bar unchanged.
            Configuration.UI_MODE_NIGHT_NO -> {
                applyStatusBarStyle(true)
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                applyStatusBarStyle(false)
            }
        }

        startTimeMillis = System.currentTimeMillis()
        startedAt = startTimeMillis

        WorkManager.getInstance(this)
            .getWorkInfosForUniqueWorkLiveData("smart_analysis_on_demand")
            .observe(this) {
                invalidateOptionsMenu()
                // Called on every change to the unique work's status list, after the options menu
                // is invalidated so that it reflects the new state.
                Dispatcher(13, this).invoke(it)
            }

        // With recursive set to false, callbacks fire only for fragments of the activity's own
        // manager and not for fragments in child managers.
        supportFragmentManager
            .registerFragmentLifecycleCallbacks(ScreenTrackingCallbacks(logger), false)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        // Cleared before super.onPause, so no ad load starts once pausing has begun.
        resumed = false
        super.onPause()
    }

    /**
     * A true argument gives dark status-bar icons on a light background.
     */
    private fun applyStatusBarStyle(light: Boolean) {
        val window: Window = window
        val decorView = window.decorView

        val controller = WindowInsetsControllerCompat(window, decorView)

        controller.isAppearanceLightStatusBars = light
    }

    override fun onDestroy() {
        // The ad view is detached from its container and destroyed before the binding is dropped.
        binding?.let { binding ->

            val adView = binding.adView
            with(binding) {
                adView.let {
                    it.removeAllViews()

                    container.removeView(adView)

                    adView.destroy()
                }
            }
        }

        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        binding = null
        interstitialAd = null

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent before it is handled.
        setIntent(intent)

        handleOpenAnalysisIntent(intent)

        handleOpenFileIntent(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        val screenInfo = findCurrentDestinationInfo()
        if (screenInfo != null) {
            // Logged only when the current fragment supplies screen info.
            logger.logInteraction("toolbar_up", emptyMap<String, Any>(), screenInfo)
        }

        // Falls back to the default up handling when the back stack cannot go up.
        return findNavController(R.id.nav_host_fragment).navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Takes the first child of the NavHostFragment as the current screen. It returns null when
     * there is no host, no child, or a child that is not a ScreenInfoProvider.
     */
    fun findCurrentDestinationInfo(): ScreenInfo? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val currentFragment =
            navHostFragment?.childFragmentManager?.fragments?.firstOrNull() as? ScreenInfoProvider
        return currentFragment?.screen
    }

    fun handleOpenAnalysisIntent(incomingIntent: Intent?) {
        val openAnalysis = incomingIntent ?: return
        if (!openAnalysis.getBooleanExtra("open_analysis", false)) return

        // Removing the extra stops a recreated activity with the same intent from switching tabs
        // again.
        openAnalysis.removeExtra("open_analysis")

        binding?.let { binding ->
            binding.bottomNavigation?.apply {
                // Selecting the item this way also runs the listener set in onCreate, so it counts
                // toward the interstitial counter.
                setSelectedItemId(R.id.analysis)
            }
        }
    }

    fun handleOpenFileIntent(incomingIntent: Intent?) {
        val fileIntent = incomingIntent ?: return
        val path = fileIntent.getStringExtra("open_file_path") ?: return
        val fmt = fileIntent.getStringExtra("open_file_format").orEmpty()
        val title = fileIntent.getStringExtra("open_file_title").orEmpty()

        fileIntent.removeExtra("open_file_path")
        fileIntent.removeExtra("open_file_format")
        fileIntent.removeExtra("open_file_title")

        // valueOf is case-sensitive and throws on unknown or empty names, so such values fall back
        // to TXT; for example, "pdf" in lower case becomes TXT.
        val format = runCatching { FileFormat.valueOf(fmt) }
            .getOrDefault(FileFormat.TXT)

        // The dedicated PDF viewer is used only from API 30 with R extension version 13 or higher;
        // every other case takes the deep-link route below.
        if (format == FileFormat.PDF && Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 13) {
            startActivity(
                Intent(this, PdfViewerActivity::class.java)
                    .putExtra("extra_path", path)
                    .putExtra("extra_title", title)
            )
            return
        }

        // Path and title are URI-encoded so that spaces or '&' cannot break the query; the enum
        // name needs no encoding.
        val deepLink = "appinspector://file_viewer?" +
                "filePath=${Uri.encode(path)}" +
                "&format=${format.name}" +
                "&title=${Uri.encode(title)}"

        // Posting defers navigation until the current call, such as onCreate, has returned.
        binding?.let { binding ->
            binding.root?.post { navController?.navigate(Uri.parse(deepLink)) }
        }
    }

    /**
     * Companion values last for the whole process and are shared by every instance of the
     * activity, so they survive recreation.
     */
    companion object {

        var isFirstLaunch = true
        var interstitialShowCount = 0

    }
}
