package com.teldavo.appinspector.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.AnalysisReport;
import app.analysis2.AnalysisReportRepository;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.io.File;
import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.teldavo.appinspector.common.notifications.SmartAnalysisWorker;

import org.junit.Test;
import org.robolectric.Shadows;
import org.koin.core.context.GlobalContext;

/** The smart analysis (issue 10): the report, its file, the section detail. */
public class SmartAnalysisTest extends AnalysisTestBase {
    @Test
    public void runningTheAnalysisListsTheAppsInTheirSectionsWithTheFormulasScore() throws Exception {
        installTestApps();
        start();
        navigate(R.id.analysis);
        awaitReport();
        assertEquals(List.of("com.test.oldsdk"), shown(AnalysisSectionType.OLD_SDK));
        assertEquals(List.of("com.test.stale"), shown(AnalysisSectionType.STALE_APPS));
        assertEquals(List.of("com.test.danger", "com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
        // 100 - (no heavy unused apps + 2 x 1 stale app + 2 x 1 app with 5+ dangerous permissions)
        assertEquals(96, shownScore());
        assertTrue(new File(app().getFilesDir(), "analysis_report.json").exists());
    }

    @Test
    public void theReportIsReadBackFromItsFileWhenTheScreenStartsAgain() throws Exception {
        installTestApps();
        start();
        navigate(R.id.analysis);
        AnalysisReport first = awaitReport();
        // A new process: nothing in memory, only filesDir/analysis_report.json.
        AnalysisReportRepository repository = GlobalContext.INSTANCE.get().get(
                kotlin.jvm.JvmClassMappingKt.getKotlinClass(AnalysisReportRepository.class), null, null);
        repository.report = null;
        repository.cachedConfig = null;
        controller.pause().stop().destroy();
        start();
        navigate(R.id.analysis);
        AnalysisReport again = awaitReport();
        assertEquals(first, again);
        assertEquals(1, uniqueWork("smart_analysis_on_demand").size());
        assertEquals(List.of("com.test.oldsdk"), shown(AnalysisSectionType.OLD_SDK));
    }

    @Test
    public void sectionDetailListsTheSectionSearchNarrowsItAndALongPressExcludes() throws Exception {
        installTestApps();
        start();
        navigate(R.id.analysis);
        awaitReport();
        Bundle args = new Bundle();
        args.putSerializable("sectionType", AnalysisSectionType.DANGEROUS_PERMISSIONS);
        args.putString("title", "Dangerous permissions");
        navigate(R.id.sectionDetailFragment, args);
        SectionDetailFragment detail = (SectionDetailFragment) current();
        RecyclerView list = detail.binding.list;
        assertEquals(2, list.getAdapter().getItemCount());
        new app.analysis.ui.SearchQueryListener(detail).onQueryTextChange("five");
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("com.test.danger", ((AnalysisFinding) detail.adapter.getCurrentList().get(0)).packageName);
        // A long press excludes the app: it leaves this list and the next report.
        rowOf(list, "Danger Five").performLongClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getItemCount() == 0);
        nav().popBackStack();
        awaitReport();
        assertEquals(List.of("com.test.danger2"), shown(AnalysisSectionType.DANGEROUS_PERMISSIONS));
    }

    @Test
    public void withNoScreenOpenTheFinishedAnalysisPostsTheReportReadyNotification() throws Exception {
        installTestApps();
        // No screen open (the static count outlives Robolectric's per-test application).
        com.teldavo.appinspector.ApplicationClass.instanceCount = 0;
        WorkManager.getInstance(app()).enqueue(new OneTimeWorkRequest.Builder(SmartAnalysisWorker.class).build());
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        String title = app().getString(R.string.smart_analysis_report_title);
        until(() -> Shadows.shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> title.equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }
}
