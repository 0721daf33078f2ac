/*
 * Runs process-wide setup when the app starts, but only in the main process. It applies the night
 * mode preference, registers activity and package tracking, and starts Koin before resolving
 * EventLogger from it. Then, if each preference is on, it schedules two periodic battery-aware
 * workers. Any throwable from this setup is rethrown unchanged. It also supplies WorkManager's
 * configuration.
 */
package com.teldavo.appinspector;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.events.EventLogger;
import app.imageview.AppUtils;
import app.lifecycle.ActivityTracker;

import com.teldavo.appinspector.common.notifications.AnalysisReminderWorker;
import com.teldavo.appinspector.common.notifications.AppChangeWorker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

import regex.Dispatcher;

public final class ApplicationClass extends Application implements Configuration.Provider {
    public static volatile int instanceCount;

    @Override // android.app.Application
    public final void onCreate() {
        try {
            super.onCreate();
            // Application.getProcessName exists only from API 28. Below that the check
            // short-circuits and setup runs in every process; above it, secondary processes skip
            // it.
            if (Build.VERSION.SDK_INT < 28 || Intrinsics.areEqual(Application.getProcessName(), getPackageName())) {
                AppUtils.applyNightModePreference(this);
                registerActivityLifecycleCallbacks(new ActivityTracker());
                com.teldavo.appinspector.broadcastreceivers.PackageReceiver.register(this);
                Dispatcher dispatcher = new Dispatcher(8, this);
                // A second start in the same process throws, so this must run at most once per
                // process.
                KoinApplication koinApplication = GlobalContext.INSTANCE.startKoin(dispatcher);
                // Resolve EventLogger eagerly once Koin has started
                koinApplication.getKoin().get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                Intrinsics.checkNotNull(sharedPreferences);
                // An absent preference counts as true, so reminders are on by default.
                if (AppUtils.getBooleanPreference(sharedPreferences, "analysis_reminders", true)) {
                    PeriodicWorkRequest reminderRequest = new PeriodicWorkRequest.Builder(AnalysisReminderWorker.class, 7L, TimeUnit.DAYS).setConstraints(new Constraints.Builder().setRequiresBatteryNotLow(true).build()).build();
                    // KEEP leaves an existing schedule with this unique name in place, so
                    // relaunching the app does not reset its period.
                    WorkManager.getInstance(this).enqueueUniquePeriodicWork("analysis_reminder", ExistingPeriodicWorkPolicy.KEEP, reminderRequest);
                }
                if (AppUtils.getBooleanPreference(sharedPreferences, "app_change_alerts", true)) {
                    // The same pattern as above, but daily, for app change alerts.
                    PeriodicWorkRequest changeRequest = new PeriodicWorkRequest.Builder(AppChangeWorker.class, 24L, TimeUnit.HOURS).setConstraints(new Constraints.Builder().setRequiresBatteryNotLow(true).build()).build();
                    WorkManager.getInstance(this).enqueueUniquePeriodicWork("app_change_monitor", ExistingPeriodicWorkPolicy.KEEP, changeRequest);
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; its RuntimeException return type only lets the throw
            // statement compile.
            throw rethrow(thrown);
        }
    }

    // WorkManager starts on demand with its default configuration (no startup provider).
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    // Passes checked exceptions through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unwrapped.
        throw (T) thrown;
    }
}
