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
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.AppListAdapter;
import app.icon.AppRowViewHolder;

import com.teldavo.appinspector.AppTest;
import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The installed-apps list (issue 3): filter, search, sort, reload, row actions. */
public class AppListTest extends AppTest {

    private void installBoth() {
        installApp("com.example.alpha", "Alpha Notes");
        PackageInfo system = installApp("com.example.sysclock", "System Clock");
        system.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(pm()).installPackage(system);
    }

    private AppListFragment list() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (AppListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private AppListAdapter adapter() {
        return (AppListAdapter) list().binding.recyclerView.getAdapter();
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (AppInfo app : adapter().getCurrentList()) {
            names.add(app.packName);
        }
        return names;
    }

    private boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int attempt = 0; attempt < 100; attempt++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private void select(int itemId) {
        list().onOptionsItemSelected(new RoboMenuItem(itemId));
        idle();
    }

    private void chooseInLatestDialog(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        idle();
    }

    @Test
    public void filtersSystemAndInstalledApps() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha") && rows().contains("com.example.sysclock")));
        select(R.id.system_apps);
        assertTrue(waitFor(() -> rows().contains("com.example.sysclock") && !rows().contains("com.example.alpha")));
        select(R.id.non_system_apps);
        assertTrue(waitFor(() -> rows().contains("com.example.alpha") && !rows().contains("com.example.sysclock")));
    }

    @Test
    public void searchMatchesNameOrPackageAndShowsEmptyState() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().size() >= 2));
        list().onSearchQuery("ALPHA n");
        assertTrue(waitFor(() -> rows().equals(List.of("com.example.alpha"))));
        list().onSearchQuery("sysclock");
        assertTrue(waitFor(() -> rows().equals(List.of("com.example.sysclock"))));
        list().onSearchQuery("no such app");
        assertTrue(waitFor(() -> rows().isEmpty()));
        assertEquals(View.VISIBLE, list().binding.emptyContainer.getVisibility());
    }

    @Test
    public void sortBySizeOrLastUsedNeedsUsageAccess() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().size() >= 2));
        // Without usage access the sort is dropped and the dialog leading to its settings shows.
        AppOpsManager appOps = app().getSystemService(AppOpsManager.class);
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_IGNORED);
        select(R.id.sort);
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
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.alpha").setFirstTimeStamp(1).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 50_000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.sysclock").setFirstTimeStamp(1).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 10_000).build());
        select(R.id.sort);
        chooseInLatestDialog(4);
        assertTrue(waitFor(() -> rows().indexOf("com.example.sysclock") == 0 && rows().indexOf("com.example.alpha") == 1));
        assertEquals("LAST_USED", PreferenceManager.getDefaultSharedPreferences(app()).getString("pref_sort_criterion", null));
        select(R.id.sort);
        chooseInLatestDialog(5);
        assertTrue(waitFor(() -> rows().indexOf("com.example.alpha") < rows().indexOf("com.example.sysclock")));

        long[] sizes = {9_000_000, 1_000};
        String[] packages = {"com.example.alpha", "com.example.sysclock"};
        for (int i = 0; i < 2; i++) {
            StorageStats stats = new StorageStats();
            stats.codeBytes = sizes[i];
            shadowOf(app().getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, packages[i], Process.myUserHandle(), stats);
        }
        select(R.id.sort);
        chooseInLatestDialog(3);
        assertTrue(waitFor(() -> rows().indexOf("com.example.sysclock") < rows().indexOf("com.example.alpha")));
        select(R.id.sort);
        chooseInLatestDialog(2);
        assertTrue(waitFor(() -> rows().indexOf("com.example.alpha") < rows().indexOf("com.example.sysclock")));
    }

    @Test
    public void listReloadsAfterAPackageIsInstalled() throws Exception {
        installBoth();
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha")));
        installApp("com.example.gamma", "Gamma Cam");
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gamma")));
        assertTrue(waitFor(() -> rows().contains("com.example.gamma")));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("com.teldavo.appinspector.RELOAD_APPS", true));
    }

    @Test
    public void rowMenuAndTapDoWhatTheySay() throws Exception {
        installBoth();
        ComponentName launcher = new ComponentName("com.example.alpha", "com.example.alpha.Main");
        shadowOf(pm()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm()).addIntentFilterForActivity(launcher, filter);
        start();
        assertTrue(waitFor(() -> rows().contains("com.example.alpha")));
        int position = rows().indexOf("com.example.alpha");
        RecyclerView recycler = list().binding.recyclerView;
        assertTrue(waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null));
        AppRowViewHolder row = (AppRowViewHolder) recycler.findViewHolderForAdapterPosition(position);

        int[][] actions = {{R.id.open_app}, {R.id.app_settings}, {R.id.uninstall_app}};
        String[] expected = {Intent.ACTION_MAIN, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.ACTION_DELETE};
        for (int i = 0; i < actions.length; i++) {
            row.binding.moreButton.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(actions[i][0]));
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], started.getAction());
            if (i == 0) {
                assertEquals(launcher, started.getComponent());
            } else {
                assertEquals("package:com.example.alpha", started.getDataString());
            }
        }
        row.binding.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.save_icon));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.icon_resolution_spinner));
        ShadowDialog.getLatestDialog().dismiss();

        row.itemView.performClick();
        idle();
        assertEquals(R.id.appDetailsFragment, currentDestination());
    }
}
