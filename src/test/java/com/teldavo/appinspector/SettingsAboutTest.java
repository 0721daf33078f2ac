/*
 * Robolectric tests for the settings screen and the about screen, driven through the running
 * activity. Each test first calls openSettings, which starts the app, switches the bottom bar to
 * settings and returns the preference fragment. The test then clicks preferences on it and checks
 * the outcome: WorkManager state, the app list's rows, the default night mode, or the intents
 * recorded by the shadow activity or application. Every check depends on idle or until from
 * AppTest, so that navigation and background work finish first.
 */
package com.teldavo.appinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.WorkInfo;

import org.junit.Test;

/** Settings and About, reached through the bottom bar and the settings' about entry. */
public class SettingsAboutTest extends AppTest {
    /**
     * Selects the settings tab, then idles so the navigation transaction commits before the
     * destination is checked. The cast assumes the settings destination hosts a
     * PreferenceFragmentCompat.
     */
    private PreferenceFragmentCompat openSettings() {
        start();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.settingsFragment);
        idle();
        assertEquals(R.id.settingsFragment, currentDestination());
        return (PreferenceFragmentCompat) currentFragment();
    }

    /**
     * Reads the state of the first WorkInfo under the unique name. get(0) throws if no work with
     * that name was ever enqueued.
     */
    private WorkInfo.State state(String work) throws Exception {
        return uniqueWork(work).get(0).getState();
    }

    @Test
    public void switchesCancelAndEnqueueTheirWork() throws Exception {
        PreferenceFragmentCompat settings = openSettings();
        // Each pair maps a preference key to the name of the unique work that preference controls.
        String[][] switches = {{"analysis_reminders", "analysis_reminder"}, {"app_change_alerts", "app_change_monitor"}};
        for (String[] pair : switches) {
            Preference checkbox = settings.findPreference(pair[0]);
            // The first click must cancel the work, so both switches are expected to start on; the
            // second click turns the switch back on and must enqueue the work again.
            checkbox.performClick();
            assertEquals(WorkInfo.State.CANCELLED, state(pair[1]));
            checkbox.performClick();
            assertEquals(WorkInfo.State.ENQUEUED, state(pair[1]));
        }
    }

    @Test
    public void thePackageNameSwitchHidesTheListsPackageLine() {
        installApp("com.example.notes", "Notes");
        openSettings().findPreference("show_package_name_in_app_list").performClick();
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.appListFragment);
        // Waits until the app's label is shown, so the package-name check below cannot pass on a
        // list that has not loaded yet.
        until(() -> visibleTexts().contains("Notes"));
        assertFalse(visibleTexts().contains("com.example.notes"));
    }

    @Test
    public void choosingDarkSetsNightMode() {
        ListPreference theme = openSettings().findPreference(app().getString(R.string.pref_theme_mode));
        // setValue stores the choice; idle lets the app react to it before the night mode is read.
        theme.setValue(app().getString(R.string.theme_mode_dark));
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void shareRateAndRemoveAdsStartTheirIntents() {
        PreferenceFragmentCompat settings = openSettings();
        settings.findPreference("share").performClick();
        // Share is started as a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.teldavo.appinspector"));
        settings.findPreference("rate").performClick();
        // Rate starts its view intent directly, with no chooser around it.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.teldavo.appinspector", rate.getDataString());
        // "Remove ads" opens the store page of the pro package.
        settings.findPreference("remove_ads").performClick();
        assertEquals("market://details?id=com.teldavo.appinspectorpro", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutShowsNameVersionAndEmail() {
        openSettings().findPreference("about").performClick();
        idle();
        assertEquals(R.id.aboutFragment, currentDestination());
        assertEquals("App Inspector", ((TextView) activity.findViewById(R.id.first_text)).getText().toString());
        assertEquals("Version 2.0.6", ((TextView) activity.findViewById(R.id.second_text)).getText().toString());
        activity.findViewById(R.id.email).performClick();
        // The email intent is recorded on the application's shadow rather than the activity's, and
        // it is wrapped as the EXTRA_INTENT of the started intent.
        Intent email = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
    }
}
