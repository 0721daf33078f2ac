/*
 * Builds the settings screen from R.xml.preferences and attaches behavior to preferences looked up
 * by key. Share, rate, remove-ads and about get a SettingsClickListener, and the two checkboxes
 * get a SettingsChangeListener, each built with this fragment and an int code. A
 * permission-request launcher is registered while the fragment is constructed, and the event
 * logger is created on first use.
 */
package com.teldavo.appinspector.ui.settings.fragment;

import com.teldavo.appinspector.R;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import app.alloc.ActivityResultHandler;

import app.settings.click.SettingsChangeListener;
import app.settings.click.SettingsClickListener;

import app.events.EventLogger;
import app.events.Screen;
import app.events.ScreenProvider;

import app.ui.handlers.DeferredValueProvider;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Settings screen. getScreen always reports Screen.SETTINGS, and onCreatePreferences attaches click
 * listeners to preferences found by key.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements ScreenProvider {
    public final Screen screen = Screen.SETTINGS;
    /**
     * As a field initializer this runs during construction, which meets the AndroidX rule that
     * registerForActivityResult happen before the fragment is created; results go to an
     * ActivityResultHandler built with 4.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(4));
    /**
     * Built on the first getEventLogger call, not when the fragment is constructed. getEventLogger
     * casts the result to EventLogger.
     */
    public final Object lazyEventLogger = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeferredValueProvider(26, this));

    /**
     * SYNCHRONIZED mode means concurrent first calls still build the logger once, and later calls
     * return that same instance.
     */
    public final EventLogger getEventLogger() {
        return (EventLogger) ((Lazy) this.lazyEventLogger).getValue();
    }

    @Override // app.events.ScreenProvider
    public final Screen getScreen() {
        return this.screen;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come first, because findPreference only finds keys after this hierarchy is set.
        setPreferencesFromResource(R.xml.preferences, rootKey);
        Preference sharePreference = findPreference("share");
        // Every lookup is null-checked, so a key missing from the XML skips its wiring instead of
        // throwing.
        if (sharePreference != null) {
            // Click codes are 4 for share, 3 for rate, 5 for remove ads and 1 for about.
            sharePreference.setOnPreferenceClickListener(new SettingsClickListener(this, 4));
        }
        Preference ratePreference = findPreference("rate");
        if (ratePreference != null) {
            ratePreference.setOnPreferenceClickListener(new SettingsClickListener(this, 3));
        }
        PreferenceCategory adsCategory = (PreferenceCategory) findPreference("ads_category");
        Preference removeAdsPreference = findPreference("remove_ads");
        // The ads category is shown whenever it exists; nothing here hides it.
        if (adsCategory != null) {
            adsCategory.setVisible(true);
        }
        if (removeAdsPreference != null) {
            removeAdsPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 5));
        }
        Preference aboutPreference = findPreference("about");
        if (aboutPreference != null) {
            aboutPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 1));
        }
        // The cast requires this key to be a CheckBoxPreference in the XML; otherwise it throws
        // ClassCastException.
        CheckBoxPreference remindersPreference = (CheckBoxPreference) findPreference("analysis_reminders");
        if (remindersPreference != null) {
            remindersPreference.setOnPreferenceChangeListener(new SettingsChangeListener(this, 0));
        }
        CheckBoxPreference alertsPreference = (CheckBoxPreference) findPreference("app_change_alerts");
        if (alertsPreference != null) {
            alertsPreference.setOnPreferenceChangeListener(new SettingsChangeListener(this, 2));
        }
    }
}
