/*
 * Supplies the shared steps of the Robolectric tests: installing fake packages into the shadow
 * PackageManager, launching MainActivity, reading the texts on screen, and driving the main looper
 * until a condition holds. Tests install their packages before start() so the app sees them on
 * launch. poll is the waiting loop that until and waitForText build on. resetStatics clears cached
 * statics before each test, and resetProcessState tears down the activity, Koin, the database
 * holder and WorkManager after it.
 */
package com.teldavo.appinspector;

import com.teldavo.appinspector.model.database.AppsDatabase;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.teldavo.appinspector.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: Robolectric creates ApplicationClass from the manifest (it starts Koin
 * and enqueues the periodic works); start() then runs MainActivity from the launcher intent
 * through resume. Koin and WorkManager are process singletons that outlive Robolectric's per-test
 * Application, so both are reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by start(). It stays null in a test that never calls start, which resetProcessState
     * checks before tearing down.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected ApplicationClass app() {
        return (ApplicationClass) RuntimeEnvironment.getApplication();
    }

    /** Installs a package with the given label (and a launcher-independent application info). */
    protected PackageInfo installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.setLongVersionCode(1);
        // Fixed install and update times give every test package the same, repeatable values.
        info.firstInstallTime = 1_700_000_000_000L;
        info.lastUpdateTime = 1_700_000_000_000L;
        info.requestedPermissions = new String[0];
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        appInfo.name = label;
        appInfo.enabled = true;
        // The source path is built from the package name, so each package has its own apk path.
        appInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        appInfo.targetSdkVersion = 34;
        appInfo.minSdkVersion = 24;
        info.applicationInfo = appInfo;
        // Installing the same package name again replaces its entry. Callers change the returned
        // info and install it once more to alter a package, as the update and component tests do.
        shadowOf(app().getPackageManager()).installPackage(info);
        return info;
    }

    /** Starts MainActivity as the launcher does, through resume, and idles the main looper. */
    protected MainActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), MainActivity.class.getName());
        // setup() drives the activity through create, start and resume and attaches its window
        // before the looper is idled.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews of the activity's window, in layout order. */
    protected List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Each view is visited before its children (depth-first), which gives layout order. A
        // TextView with empty text adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Idles the main looper until a shown TextView has the text (background loads may take a while). */
    protected boolean waitForText(String text) throws InterruptedException {
        return poll(() -> visibleTexts().contains(text));
    }

    /**
     * Runs the main looper (its delayed posts too, 50 ms of looper time a turn) until the condition
     * holds, for at most 15 s; between turns work on other threads gets a moment. False on timeout.
     */
    protected boolean poll(BooleanSupplier condition) {
        // The deadline is 15 s of wall-clock time in nanoseconds, independent of the looper's fake
        // clock.
        long deadline = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                return false;
            }
            // Each turn advances the looper's clock by 50 ms and runs what falls due, so delayed
            // posts fire. Since each turn also sleeps at least 5 ms, a 15 s wait has at most about
            // 3000 turns and can move the looper clock up to about 150 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5); // real threads (IO dispatcher, WorkManager) need real time
            } catch (InterruptedException e) {
                // An interrupt fails the test through an AssertionError.
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** As poll, failing the test on timeout. */
    protected void until(BooleanSupplier condition) {
        assertTrue("condition not reached", poll(condition));
    }

    /** Performs a toolbar menu item as a tap on it does (the item the shown fragments put there). */
    protected void clickMenuItem(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction returns false when no item has that id, which fails the
        // assertion.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    /** Expands the toolbar's search item and types the query into its SearchView. */
    protected void searchFor(int itemId, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(itemId);
        // The item is expanded first so its SearchView is shown. setQuery with submit false
        // changes only the text, so the text-change listener sees the query but nothing is
        // submitted.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        idle();
    }

    /** The fragment shown by the nav host. */
    protected Fragment currentFragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host makes its current destination's fragment the primary navigation fragment of
        // its child manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected NavController nav() {
        return activity.getNavController();
    }

    protected void navigate(int destinationOrAction) {
        navigate(destinationOrAction, null);
    }

    protected void navigate(int destinationOrAction, Bundle args) {
        nav().navigate(destinationOrAction, args);
        idle();
    }

    protected int currentDestination() {
        return nav().getCurrentDestination().getId();
    }

    protected PackageManager pm() {
        return app().getPackageManager();
    }

    /** The states of a unique work's requests, read back from WorkManager. */
    protected List<WorkInfo> uniqueWork(String name) throws Exception {
        // get() blocks until WorkManager's query returns.
        return WorkManager.getInstance(app()).getWorkInfosForUniqueWork(name).get();
    }

    /** Statics that keep an earlier test's Application or files: the default ViewModel factory, FileProvider's roots. */
    @Before
    public void resetStatics() {
        // Nulling the cached factory makes the next lookup build one for this test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // FileProvider caches each authority's roots (an earlier test's filesDir) in a static map.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void resetProcessState() throws Exception {
        // Teardown is skipped when start() was never called or the test already destroyed the
        // activity itself.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Stopping Koin lets the next test's Application start it again, since Koin refuses a
        // second start while one is running.
        GlobalContext.INSTANCE.stopKoin();
        // The database single's holder: the next test's Koin must open that test's database.
        if (AppsDatabase.INSTANCE != null) {
            // The database is closed before the holder is cleared, so its connection does not
            // outlive the test.
            AppsDatabase.INSTANCE.close();
            AppsDatabase.INSTANCE = null;
        }
        // Process statics a new process would start from (a recreated activity is never stopped).
        ApplicationClass.instanceCount = 0;
        MainActivity.Companion.setFirstLaunch(true);
        MainActivity.Companion.setInterstitialShowCount(0);
        // Both cached WorkManagerImpl instances are cleared so the next getInstance builds one
        // against the new test's Application. The fields are private, hence setAccessible.
        Class<?> impl = Class.forName("androidx.work.impl.WorkManagerImpl");
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = impl.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
