/*
 * Reacts to a settings switch by starting or stopping the matching background work through
 * WorkManager. Both requests require the battery not to be low. Each switch has its own unique
 * work name, so turning it on twice never schedules a second copy. The method returns true on
 * every path, so the preference always stores the new value.
 */
package app.settings.click;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.teldavo.appinspector.common.notifications.AnalysisReminderWorker;
import com.teldavo.appinspector.common.notifications.AppChangeWorker;
import com.teldavo.appinspector.ui.settings.fragment.SettingsFragment;

import java.util.concurrent.TimeUnit;

/**
 * The two settings switches: 0 = analysis_reminders ("analysis_reminder" work, weekly), 2 =
 * app_change_alerts ("app_change_monitor" work, daily). Turning one on enqueues its periodic work
 * as ApplicationClass does (reminders also ask for the notification permission on API 33+);
 * turning it off cancels the unique work.
 */
public final class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final int id;
    public final SettingsFragment fragment;

    public SettingsChangeListener(SettingsFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = fragment.requireContext();
        // Anything other than Boolean.TRUE, including null, counts as switched off.
        boolean enabled = Boolean.TRUE.equals(newValue);
        // Any id other than 0 selects the change monitor.
        String workName = id == 0 ? "analysis_reminder" : "app_change_monitor";
        WorkManager workManager = WorkManager.getInstance(context);
        if (!enabled) {
            workManager.cancelUniqueWork(workName);
            return true;
        }
        Constraints constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        PeriodicWorkRequest request = id == 0
                ? new PeriodicWorkRequest.Builder(AnalysisReminderWorker.class, 7L, TimeUnit.DAYS).setConstraints(constraints).build()
                : new PeriodicWorkRequest.Builder(AppChangeWorker.class, 24L, TimeUnit.HOURS).setConstraints(constraints).build();
        // KEEP leaves work that is already enqueued untouched, so turning a switch on again does
        // not restart its period.
        workManager.enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.KEEP, request);
        // The permission is requested only after the work is enqueued, so the reminder stays
        // scheduled whatever the user answers. Below API 33, notifications need no runtime
        // permission.
        if (id == 0 && Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        return true;
    }
}
