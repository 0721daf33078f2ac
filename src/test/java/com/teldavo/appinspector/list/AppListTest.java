/*
 * Exercises the installed-apps list in MainActivity, with packages installed in the shadow
 * PackageManager. Results are read from the adapter's current list of package names. Tests change
 * the filter, search text and sort through the toolbar and dialogs, and set usage access, usage
 * stats and storage stats through Robolectric shadows. They trigger reloads by a simulated pull or
 * a package-added broadcast, and use each row's popup menu and tap. Checks go through waitFor
 * because the list changes only after its loading work has run.
 */
package com.teldavo.appinspector.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.icon.AppListAdapter;
import app.icon.AppRowViewHolder;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The installed-apps list: filter, search, sort, refresh, reload, row actions. */
public class AppListTest extends ListTestBase {

    /**
     * Alpha stays a user app. The clock package gets FLAG_SYSTEM and is installed again so the
     * shadow stores the changed flags; the filters tell the two apart by that flag.
     */
    private void installBoth() {
        installApp("com.example.alpha", "Alpha Notes");
        PackageInfo system = installApp("com.example.sysclock", "System Clock");
        system.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(pm()).installPackage(system);
    }

    private AppListFragment list() {
        return shown();
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reads the list submitted to the adapter rather than laid-out views, so rows off screen
        // are included.
        for (AppInfo app : ((AppListAdapter) list().binding.recyclerView.getAdapter()).getCurrentList()) {
            names.add(app.packName);
        }
        return names;
    }

    private void chooseInLatestDialog(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the item at position in the dialog's list acts as a tap on that choice; idle
        // lets the click handler run.
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    @Test
    public void filtersSystemAndInstalledApps() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha") && rows().contains("com.example.sysclock")));
        perform(R.id.system_apps);
        // The system filter must keep only the flagged package.
        assertTrue(waitFor(() -> rows().contains("com.example.sysclock") && !rows().contains("com.example.alpha")));
        perform(R.id.non_system_apps);
        assertTrue(waitFor(() -> rows().contains("com.example.alpha") && !rows().contains("com.example.sysclock")));
    }

    @Test
    public void searchMatchesNameOrPackageAndShowsEmptyState() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().size() >= 2));
        perform(R.id.action_search);
        MenuItem item = toolbarMenu().findItem(R.id.action_search);
        assertTrue(item.isActionViewExpanded());
        SearchView search = (SearchView) item.getActionView();
        // Mixed case plus a partial name with a space: "ALPHA n" is expected to match "Alpha
        // Notes" regardless of case.
        search.setQuery("ALPHA n", false);
        assertTrue(waitFor(() -> rows().equals(List.of("com.example.alpha"))));
        // "sysclock" appears only in the package name, so this checks matching on package.
        search.setQuery("sysclock", false);
        assertTrue(waitFor(() -> rows().equals(List.of("com.example.sysclock"))));
        search.setQuery("no such app", false);
        assertTrue(waitFor(() -> rows().isEmpty()));
        // With no matching row, the empty container must be visible.
        assertEquals(View.VISIBLE, list().binding.emptyContainer.getVisibility());
        // A load (here a filter change) keeps the typed search: the system app leaves, Alpha stays out.
        search.setQuery("sysclock", false);
        assertTrue(waitFor(() -> rows().equals(List.of("com.example.sysclock"))));
        perform(R.id.non_system_apps);
        assertTrue(waitFor(() -> !rows().contains("com.example.sysclock")));
        // With both the search and the user-apps filter applied, nothing matches, and the list
        // stays empty rather than showing unfiltered rows.
        assertEquals(List.of(), rows());
    }

    @Test
    public void sortBySizeOrLastUsedNeedsUsageAccess() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().size() >= 2));
        // Without usage access the sort is dropped and the dialog leading to its settings shows.
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        // MODE_IGNORED denies usage access for this uid and package, so choosing a sort that needs
        // it must show the dialog instead.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        perform(R.id.sort);
        // Position 4 is the last-used sort, as the stored criterion checked later confirms.
        chooseInLatestDialog(4);
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.usage_stats_permission_required_title),
                ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowUsageStatsManager usage = shadowOf(app().getSystemService(UsageStatsManager.class));
        long now = System.currentTimeMillis();
        // Alpha was last used 50 s ago and sysclock 10 s ago; sysclock is expected first because
        // it was used more recently.
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.alpha").setFirstTimeStamp(1).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 50_000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.sysclock").setFirstTimeStamp(1).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 10_000).build());
        perform(R.id.sort);
        chooseInLatestDialog(4);
        assertTrue(waitFor(() -> rows().indexOf("com.example.sysclock") == 0 && rows().indexOf("com.example.alpha") == 1));
        // The chosen sort is stored as "LAST_USED" under pref_sort_criterion.
        assertEquals("LAST_USED", PreferenceManager.getDefaultSharedPreferences(app()).getString("pref_sort_criterion", null));

        // Alpha gets 9,000,000 code bytes and sysclock 1,000; after choosing position 3, the test
        // expects the 1,000-byte package to be listed before the 9,000,000-byte one.
        long[] sizes = {9_000_000, 1_000};
        String[] packages = {"com.example.alpha", "com.example.sysclock"};
        for (int i = 0; i < 2; i++) {
            StorageStats stats = new StorageStats();
            stats.codeBytes = sizes[i];
            shadowOf(app().getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, packages[i], Process.myUserHandle(), stats);
        }
        perform(R.id.sort);
        chooseInLatestDialog(3);
        assertTrue(waitFor(() -> rows().indexOf("com.example.sysclock") < rows().indexOf("com.example.alpha")));
    }

    @Test
    public void pullToRefreshReloadsAndTheFabScrollsBackToTheTop() throws Exception {
        // Thirty packages make the list long enough to scroll well past its first rows.
        for (int i = 10; i < 40; i++) {
            installApp("com.example.app" + i, "App " + i);
        }
        start();
        assertTrue(waitFor(() -> rows().size() >= 30));
        // A package installed without a broadcast shows only after the user pulls the list down.
        installApp("com.example.zulu", "Zulu Radio");
        SwipeRefreshLayout swipe = list().binding.swipeRefresh;
        long down = SystemClock.uptimeMillis();
        // The pull starts at y=20 and moves in 40-pixel steps to y=800, far past the trigger
        // distance, so the final UP leaves the layout refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 800; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener when the spinner's view animation ends; Robolectric's window
        // never draws, so that animation never ends and the test makes the layout's call.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh must end with the new package listed and the spinner stopped.
        assertTrue(waitFor(() -> rows().contains("com.example.zulu") && !swipe.isRefreshing()));

        RecyclerView recycler = list().binding.recyclerView;
        // Scrolling 3000 pixels puts the first visible row past position 1, the state in which the
        // FAB is expected to show.
        recycler.scrollBy(0, 3000);
        idle();
        assertTrue(((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition() > 1);
        // Gives any show animation a second of looper time before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, list().binding.fab.getVisibility());
        list().binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the FAB click and another second of looper time, position 0 must be the first
        // visible row again.
        assertEquals(0, ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void listReloadsAfterAPackageIsInstalled() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha")));
        installApp("com.example.gamma", "Gamma Cam");
        // Sends the broadcast the system sends on install, with the package in a package: URI.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamma")));
        assertTrue(waitFor(() -> rows().contains("com.example.gamma")));
        // Reading false with a default of true shows the reload flag was stored as false after the
        // reload.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("com.teldavo.appinspector.RELOAD_APPS", true));
    }

    @Test
    public void rowMenuAndTapDoWhatTheySay() throws Exception {
        installBoth();
        ComponentName launcher = addLauncher("com.example.alpha");
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha")));
        int position = rows().indexOf("com.example.alpha");
        RecyclerView recycler = list().binding.recyclerView;
        assertTrue(waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null));
        AppRowViewHolder row = (AppRowViewHolder) recycler.findViewHolderForAdapterPosition(position);

        // The two arrays line up by index: open app, app settings, uninstall.
        int[] actions = {R.id.open_app, R.id.app_settings, R.id.uninstall_app};
        String[] expected = {Intent.ACTION_MAIN, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.ACTION_DELETE};
        for (int i = 0; i < actions.length; i++) {
            // The popup is opened again on each pass because choosing an item closes it.
            row.binding.moreButton.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertTrue(popup.getMenu().performIdentifierAction(actions[i], 0));
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], started.getAction());
            // Open targets the launcher activity; settings and uninstall carry the package URI
            // instead.
            if (i == 0) {
                assertEquals(launcher, started.getComponent());
            } else {
                assertEquals("package:com.example.alpha", started.getDataString());
            }
        }
        row.binding.moreButton.performClick();
        // Save icon opens a dialog holding the resolution spinner; it is dismissed so it does not
        // remain the latest dialog.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.save_icon, 0));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.icon_resolution_spinner));
        ShadowDialog.getLatestDialog().dismiss();

        // A tap on the row itself must navigate to the detail screen.
        row.itemView.performClick();
        idle();
        assertEquals(R.id.appDetailsFragment, currentDestination());
    }
}
