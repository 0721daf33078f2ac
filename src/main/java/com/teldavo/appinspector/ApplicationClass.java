package com.teldavo.appinspector;

import B6.g;

import D1.d_2;
import D1.y_2;
import D1.z_2;

import E1.p_2;

import H2.x0_2;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import app.events.EventLogger;
import app.imageview.AppUtils;
import app.lifecycle.ActivityTracker;

import com.teldavo.appinspector.common.notifications.AnalysisReminderWorker;
import com.teldavo.appinspector.common.notifications.AppChangeWorker;

import f6.j;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import s6.i_2;
import s6.t_2;

public final class ApplicationClass extends Application {
    public static volatile int instanceCount;

    @Override // android.app.Application
    public final void onCreate() {
        try {
            super.onCreate();
            // Application.getProcessName exists only from API 28, so older devices run this setup
            // in every process. Newer ones run it only in the process named after the package.
            if (Build.VERSION.SDK_INT < 28 || i_2.a(Application.getProcessName(), getPackageName())) {
                AppUtils.applyNightModePreference(this);
                registerActivityLifecycleCallbacks(new ActivityTracker());
                g dispatcher = new g(8, this);
                q7.a_2 koinApplication;
                // A second start in the same process throws, so this block must run at most once
                // per process.
                synchronized (s7.a_2.a) {
                    koinApplication = new q7.a_2();
                    if (s7.a_2.b != null) {
                        throw new B1.d_2("A Koin Application has already been started");
                    }
                    s7.a_2.b = koinApplication.a;
                    dispatcher.invoke(koinApplication);
                }
                // Resolve EventLogger eagerly once Koin has started
                ((A7.a_2) koinApplication.a.b_3).b.a(null, t_2.a(EventLogger.class), null);
                SharedPreferences sharedPreferences = getSharedPreferences(x0_2.b(this), 0);
                i_2.b(sharedPreferences);
                // Both jobs default to enabled when the preference has never been written.
                if (AppUtils.getBooleanPreference(sharedPreferences, "analysis_reminders", true)) {
                    z_2 reminderRequest = (z_2) ((y_2) new y_2(AnalysisReminderWorker.class, 7L, TimeUnit.DAYS).h(new d_2(1, false, false, true, false, -1L, -1L, j.o0(new LinkedHashSet<>())))).b();
                    p_2.X(this).W("analysis_reminder", reminderRequest);
                }
                if (AppUtils.getBooleanPreference(sharedPreferences, "app_change_alerts", true)) {
                    z_2 changeRequest = (z_2) ((y_2) new y_2(AppChangeWorker.class, 24L, TimeUnit.HOURS).h(new d_2(1, false, false, true, false, -1L, -1L, j.o0(new LinkedHashSet<>())))).b();
                    p_2.X(this).W("app_change_monitor", changeRequest);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
