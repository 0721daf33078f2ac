/*
 * Tests for the analysis filters screen. One test changes the heavy-app size threshold and turns
 * off a report section; the other adds and removes excluded apps through the app picker. In both,
 * each change is checked in SharedPreferences or in the excluded list, and then the test returns
 * to the analysis tab and waits for a new report. It then reads that report's rows through shown()
 * to prove that the report follows the change.
 */
package com.teldavo.appinspector.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.model.ExcludedApp;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.analysis.fragment.AppPickerFragment;
import com.teldavo.appinspector.ui.analysis.fragment.ExcludedAppsFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Analysis filters, excluded apps and the app picker. */
public class AnalysisFiltersTest extends AnalysisTestBase {

    void openFilters() {
        clickMenuItem(9002); // the analysis tab's "filters" item
    }

    /**
     * Finds the label, then clicks its parent, which is the row that holds the label. It idles so
     * that the dialog or navigation the click opens is in place afterwards.
     */
    void clickRow(String label) {
        ((View) withText(current().requireView(), label).getParent()).performClick();
        idle();
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /**
     * Collects the package names of the excluded apps screen, in the order its adapter lists them.
     */
    List<String> excludedShown() {
        List<String> packages = new ArrayList<>();
        for (Object app : ((ExcludedAppsFragment) current()).adapter.getCurrentList()) {
            packages.add(((ExcludedApp) app).packageName);
        }
        return packages;
    }

    @Test
    public void aChangedSizeThresholdAndSectionAreStoredAndTheNextReportFollowsThem() throws Exception {
        installTestApps();
        // Recently updated, targeting SDK 34, with no dangerous permissions: the only section it
        // can fall in is HEAVY_UNUSED.
        app("com.test.big", "Big Unused", System.currentTimeMillis(), 34, 0);
        // Usage access granted, and 150 MB of storage for the big app that was never used.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        StorageStats stats = new StorageStats();
        // 150 × 1024 × 1024 bytes is 150 MB, above the 100 MB default that getInt falls back to
        // below, so the app counts as heavy at first.
        stats.codeBytes = 150L * 1024 * 1024;
        shadowOf((StorageStatsManager) app().getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.test.big", Process.myUserHandle(), stats);
        start();
        openAnalysisTab();
        awaitReport();
        assertEquals(List.of("com.test.big"), shown(AnalysisSectionType.HEAVY_UNUSED));
        openFilters();
        clickRow(app().getString(R.string.settings_heavy_threshold));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the third entry sets 200 MB; the 150 MB app is now under the threshold, so it
        // should leave HEAVY_UNUSED.
        dialog.getListView().performItemClick(null, 2, 2); // > 200 MB
        // Clicking the section's title toggles its check box off, removing OLD_SDK from the
        // enabled set.
        withText(current().requireView(), app().getString(AnalysisSectionType.OLD_SDK.getTitleRes())).performClick();
        idle();
        assertEquals(200, prefs().getInt("analysis_heavy_mb", 100));
        assertFalse(prefs().getStringSet("analysis_enabled_sections", null).contains("OLD_SDK"));
        // Popping back to the analysis tab makes it compute a report with the new filters, and
        // awaitReport waits for that report.
        nav().popBackStack();
        awaitReport();
        assertTrue(shown(AnalysisSectionType.HEAVY_UNUSED).isEmpty());
        assertTrue(shown(AnalysisSectionType.OLD_SDK).isEmpty());
        // The dangerous-permissions section is unaffected by either change and keeps both apps in
        // order.
        assertEquals(List.of("com.test.danger", "com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
    }

    @Test
    public void excludedAppsPickedAfterAnEmptySearchLeaveTheReportAndComeBackWhenRemoved() throws Exception {
        installTestApps();
        start();
        openAnalysisTab();
        awaitReport();
        openFilters();
        clickRow(app().getString(R.string.settings_ignored_packages_count));
        current().requireView().findViewById(R.id.addExcludedAppBtn).performClick();
        idle();
        AppPickerFragment picker = (AppPickerFragment) current();
        // Waits for at least the four test apps; the device may list more packages than these.
        until(() -> picker.adapter.getItemCount() >= 4);
        searchFor(R.id.app_picker_search, "no such app");
        until(() -> picker.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, picker.binding.emptyText.getVisibility());
        // An empty query must bring the full list back before any rows can be picked.
        searchFor(R.id.app_picker_search, "");
        until(() -> picker.adapter.getItemCount() >= 4);
        // Each click selects a row; "done" then saves both picks as exclusions.
        rowOf(picker.binding.recyclerList, "com.test.danger").performClick();
        rowOf(picker.binding.recyclerList, "com.test.stale").performClick();
        clickMenuItem(R.id.app_picker_done);
        until(() -> excludedShown().size() == 2);
        assertTrue(excludedShown().containsAll(List.of("com.test.danger", "com.test.stale")));
        // Pops everything above the analysis destination, leaving the picker and filter screens,
        // so that a new report runs.
        nav().popBackStack(R.id.analysis, false);
        awaitReport();
        // Excluding danger leaves only danger2 in its section, and excluding stale empties
        // STALE_APPS.
        assertEquals(List.of("com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
        assertTrue(shown(AnalysisSectionType.STALE_APPS).isEmpty());

        openFilters();
        clickRow(app().getString(R.string.settings_ignored_packages_count));
        until(() -> excludedShown().size() == 2);
        RecyclerView list = current().requireView().findViewById(R.id.recyclerView);
        // Removing stale from the exclusions must bring it back into the next report, while danger
        // stays excluded.
        rowOf(list, "com.test.stale").findViewById(R.id.remove_button).performClick();
        until(() -> excludedShown().equals(List.of("com.test.danger")));
        nav().popBackStack(R.id.analysis, false);
        awaitReport();
        assertEquals(List.of("com.test.stale"), shown(AnalysisSectionType.STALE_APPS));
        assertEquals(List.of("com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
    }
}
