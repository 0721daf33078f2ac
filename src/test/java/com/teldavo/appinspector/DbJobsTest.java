/*
 * Runs the app's background workers directly and checks what they record and notify. It also
 * checks the Room database across a close and reopen, and across a migration from an old schema
 * file. run builds the worker parameters by hand and polls the main looper until the worker's
 * future completes. database fetches the instance Koin holds, and off runs each query on a
 * separate thread.
 */
package com.teldavo.appinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.AnalysisReport;
import app.analysis.model.ReportSection;
import app.analysis2.AnalysisReportRepository;
import app.inspector.AppChangeLogEntry;
import app.inspector.AppStateEntry;

import com.google.common.util.concurrent.ListenableFuture;
import com.teldavo.appinspector.common.notifications.AnalysisReminderWorker;
import com.teldavo.appinspector.common.notifications.AppChangeWorker;
import com.teldavo.appinspector.model.database.AppsDatabase;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.koin.core.context.GlobalContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DbJobsTest extends AppTest {

    /** Runs a worker as WorkManager would, idling the main looper while it works. */
    private ListenableWorker.Result run(Class<? extends ListenableWorker> type) throws Exception {
        // Each run gets a fresh id, empty input, no tags and its own single-thread executors; the
        // two trailing nulls leave out the progress and foreground updaters.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        // Worker classes must have a public (Context, WorkerParameters) constructor, the one
        // WorkManager itself uses.
        ListenableWorker worker = type.getConstructor(Context.class, WorkerParameters.class).newInstance(app(), params);
        ListenableFuture<ListenableWorker.Result> future = worker.startWork();
        // until keeps idling the main looper, so work the worker posts there can finish; it fails
        // the test after 15 s.
        until(future::isDone);
        return future.get();
    }

    /** The database the app's Koin single holds. */
    private static AppsDatabase database() {
        // With no qualifier and no parameters, this returns the plain AppsDatabase single.
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppsDatabase.class), null, null);
    }

    /** Room refuses queries on the main thread (the test's): run them on another, as the app does. */
    private static <T> T off(Callable<T> query) throws Exception {
        // The wait is at most 10 s. A failing query surfaces as an ExecutionException and fails
        // the test.
        return Executors.newSingleThreadExecutor().submit(query).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void appChangeMonitorLogsAndNotifiesInstallUpdateAndRemoval() throws Exception {
        installApp("com.example.updated", "Updated App");
        installApp("com.example.removed", "Removed App");
        // The first run after launch only records the two installed packages, so it posts no
        // notification.
        start();
        assertEquals(ListenableWorker.Result.success(), run(AppChangeWorker.class));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        // Between the runs, one package is new, one is reinstalled with version code 2, and one is
        // removed.
        installApp("com.example.installed", "Installed App");
        // installApp puts back version 1; raising the code and installing once more makes the
        // update.
        PackageInfo updated = installApp("com.example.updated", "Updated App");
        updated.setLongVersionCode(2);
        shadowOf(pm()).installPackage(updated);
        shadowOf(pm()).removePackage("com.example.removed");
        assertEquals(ListenableWorker.Result.success(), run(AppChangeWorker.class));

        AnalysisReportRepository reports = GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(AnalysisReportRepository.class), null, null);
        // Java calls the suspend generateReport by passing runBlocking's continuation through the
        // lambda. The first section is taken to be the change log, which the next line checks.
        ReportSection changes = ((AnalysisReport) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> reports.generateReport(continuation))).sections.get(0);
        assertEquals(AnalysisSectionType.APP_CHANGES, changes.type);
        // One finding per logged change: exactly the three, each with its kind's text.
        TreeSet<String> shown = new TreeSet<>();
        // Entries go into a sorted set, so the comparison below does not depend on the order of
        // the findings.
        for (AnalysisFinding finding : changes.findings) {
            shown.add(finding.appName + "=" + finding.detail);
        }
        // The list size is checked as well, since the set would collapse a duplicate finding.
        assertEquals(3, changes.findings.size());
        assertEquals("[Installed App=Installed, Removed App=Removed, Updated App=Updated]", shown.toString());
        // The second run posts a single notification that names all three apps.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The app names are read from the notification's big-text extra.
        String text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        assertTrue(text, text.contains("Installed App") && text.contains("Updated App") && text.contains("Removed App"));
    }

    @Test
    public void analysisReminderPostsItsReminder() throws Exception {
        start();
        assertEquals(ListenableWorker.Result.success(), run(AnalysisReminderWorker.class));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        // Exactly one notification, the reminder, must be posted, so the list of titles must equal
        // a one-element list.
        assertEquals(Collections.singletonList(app().getString(R.string.analysis_reminder_title)), titles);
    }

    @Test
    public void databaseKeepsItsRowsAcrossCloseAndReopen() throws Exception {
        start();
        AppStateEntry kept = new AppStateEntry(7, 3L, 1024L, "com.example.kept", "Kept App", "a;b", "3.0");
        AppsDatabase first = database();
        off(() -> {
            first.appStateDao().replaceAll(Collections.singletonList(kept));
            first.appChangeLogDao().insertAll(new AppChangeLogEntry("com.example.kept", "updated", "Kept App", "", 5L));
            return null;
        });
        first.close();
        // A new process: the app starts again and its Koin single opens the database anew.
        controller.pause().stop().destroy();
        // This call nulls the database holder and stops Koin, so onCreate starts Koin afresh and
        // the next lookup opens a new database on the same file. The @After call later finds the
        // activity already destroyed and skips it.
        resetProcessState();
        app().onCreate();
        AppsDatabase second = database();
        // assertNotSame shows the rows come from a reopened database, not from the cached
        // instance.
        assertNotSame(first, second);
        assertEquals(Collections.singletonList(kept), off(() -> second.appStateDao().getAll()));
        assertEquals(1, (int) off(() -> second.appChangeLogDao().getChangesSince(0L).size()));
    }

    @Test
    public void databaseFromVersion1IsMigratedToVersion7WithItsApps() throws Exception {
        // The file is created before start() under the app's database name, with the old schema
        // and user_version 1, so the app's first open has to migrate it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("apps_info_db"), null);
        old.execSQL("CREATE TABLE apps_info_table (app_name TEXT, pack_name TEXT, version_name TEXT, version_code INTEGER, "
                + "target_sdk INTEGER, first_install_time INTEGER, min_sdk_version INTEGER, data_dir TEXT, source_dir TEXT, type TEXT)");
        // Only the name, package and type columns are filled; the SYSTEM type is what brings the
        // row back from getSystemApps.
        old.execSQL("INSERT INTO apps_info_table (app_name, pack_name, type) VALUES ('Old App', 'com.example.old', 'SYSTEM')");
        old.setVersion(1);
        old.close();
        start();
        assertEquals("com.example.old", off(() -> database().appHelper().getSystemApps().get(0).packName));
        // After migration, the database keeps the old app but holds no app-state rows.
        assertEquals(0, (int) off(() -> database().appStateDao().getAll().size()));
    }
}
