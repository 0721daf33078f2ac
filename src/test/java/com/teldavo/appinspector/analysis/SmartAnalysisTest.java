/*
 * End-to-end tests of the smart analysis. They cover the report's sections and score, the file the
 * report is saved to, and re-running it through the unique on-demand work. They also test
 * reloading the report after a simulated process restart, and the section detail screen's search
 * and long-press exclusion. The last test runs the worker with no screen open and checks that the
 * report-ready notification is posted. Each test builds its packages with installTestApps, and
 * awaitReport keeps the looper and the work running until the screen matches its view model.
 */
package com.teldavo.appinspector.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.AnalysisReport;

import com.teldavo.appinspector.ApplicationClass;
import com.teldavo.appinspector.R;
import com.teldavo.appinspector.common.notifications.SmartAnalysisWorker;
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.UUID;

/** The smart analysis: the report, its file, "Run analysis", the section detail. */
public class SmartAnalysisTest extends AnalysisTestBase {
    /**
     * The analysis screen's list, looked up again each time because current() may return a new
     * fragment.
     */
    private RecyclerView list() {
        return (RecyclerView) ((SmartAnalysisFragment) current()).binding.recyclerView;
    }

    @Test
    public void runningTheAnalysisListsTheAppsInTheirSectionsWithTheFormulasScore() throws Exception {
        installTestApps();
        // Gives one app an 8 × 8 bitmap icon so the row's icon can be checked for being loaded.
        Shadows.shadowOf(pm()).setApplicationIcon("com.test.oldsdk",
                new BitmapDrawable(app().getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        start();
        openAnalysisTab();
        awaitReport();
        assertEquals(List.of("com.test.oldsdk"), shown(AnalysisSectionType.OLD_SDK));
        assertEquals(List.of("com.test.stale"), shown(AnalysisSectionType.STALE_APPS));
        assertEquals(List.of("com.test.danger", "com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
        // 100 - (no heavy unused apps + 2 x 1 stale app + 2 x 1 app with 5+ dangerous permissions)
        assertEquals(96, shownScore());
        // A finished run also writes the report to this file in filesDir.
        assertTrue(new File(app().getFilesDir(), "analysis_report.json").exists());
        ImageView icon = rowOf(list(), "Old Sdk").findViewById(R.id.finding_icon);
        // poll is used because the icon is loaded after the row is bound, not at bind time.
        assertTrue(poll(() -> icon.getDrawable() != null));
    }

    @Test
    public void runAnalysisEnqueuesTheWorkAgain() throws Exception {
        installTestApps();
        start();
        openAnalysisTab();
        awaitReport();
        // The id of the run started when the tab opened.
        UUID first = uniqueWork("smart_analysis_on_demand").get(0).getId();
        // The "Run analysis" label sits in the summary row; its run button starts a new run.
        rowOf(list(), app().getString(R.string.analysis_run)).findViewById(R.id.summary_run).performClick();
        idle();
        UUID again = uniqueWork("smart_analysis_on_demand").get(0).getId();
        // A different id under the same unique name means the new request replaced the earlier
        // one.
        assertNotEquals(first, again);
        awaitReport();
        assertEquals(List.of("com.test.oldsdk"), shown(AnalysisSectionType.OLD_SDK));
    }

    @Test
    public void theReportIsReadBackFromItsFileWhenTheScreenStartsAgain() throws Exception {
        installTestApps();
        start();
        openAnalysisTab();
        AnalysisReport first = awaitReport();
        UUID run = uniqueWork("smart_analysis_on_demand").get(0).getId();
        // A new process: the app starts again with nothing in memory, only filesDir/analysis_report.json.
        controller.pause().stop().destroy();
        // Clears in-memory state so that only the saved file can supply the report.
        resetProcessState();
        app().onCreate();
        start();
        openAnalysisTab();
        // The report must equal the first one, which it can only be if it was read back from the
        // file.
        assertEquals(first, awaitReport());
        // The unchanged work id shows that opening the tab again did not start a new run.
        assertEquals(run, uniqueWork("smart_analysis_on_demand").get(0).getId());
    }

    @Test
    public void seeAllOpensTheSectionWhereSearchNarrowsItAndALongPressExcludes() throws Exception {
        installTestApps();
        // Adds danger3 to danger6 with one permission each; together with danger and danger2, that
        // makes six dangerous-permission findings.
        for (int i = 3; i <= 6; i++) {
            app("com.test.danger" + i, "Danger " + i, System.currentTimeMillis(), 34, 1);
        }
        start();
        openAnalysisTab();
        awaitReport();
        // Six findings: the tab shows five and "See all (6)".
        rowOf(list(), app().getString(R.string.analysis_see_all, 6)).performClick();
        idle();
        assertEquals(R.id.sectionDetailFragment, currentDestination());
        SectionDetailFragment detail = (SectionDetailFragment) current();
        RecyclerView rows = detail.binding.list;
        until(() -> rows.getAdapter().getItemCount() == 6);
        // Only "Danger Five" contains "five", so matching ignores case and uses the label.
        searchFor(R.id.search, "five");
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("com.test.danger", ((AnalysisFinding) detail.adapter.getCurrentList().get(0)).packageName);
        searchFor(R.id.search, "zzz-nothing");
        until(() -> rows.getAdapter().getItemCount() == 0);
        // With no matches, the empty view is shown in place of the rows.
        assertEquals(View.VISIBLE, detail.binding.emptyView.getVisibility());
        searchFor(R.id.search, "five");
        until(() -> rows.getAdapter().getItemCount() == 1);
        // A long press excludes the app: it leaves this list and the next report.
        rowOf(rows, "Danger Five").performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows.getAdapter().getItemCount() == 0);
        nav().popBackStack();
        awaitReport();
        // The excluded package must be missing from the report computed after returning.
        assertFalse(shown(AnalysisSectionType.DANGEROUS_PERMISSIONS).contains("com.test.danger"));
    }

    @Test
    public void withNoScreenOpenTheFinishedAnalysisPostsTheReportReadyNotification() throws Exception {
        installTestApps();
        // No screen open (the static count outlives Robolectric's per-test application).
        ApplicationClass.instanceCount = 0;
        // Enqueues the worker directly, with no activity started.
        WorkManager.getInstance(app()).enqueue(new OneTimeWorkRequest.Builder(SmartAnalysisWorker.class).build());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        String title = app().getString(R.string.smart_analysis_report_title);
        // Waits until a posted notification has the report title, since the worker runs in the
        // background.
        until(() -> Shadows.shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }
}
