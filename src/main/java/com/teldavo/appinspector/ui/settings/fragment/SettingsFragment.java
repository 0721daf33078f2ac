package com.teldavo.appinspector.ui.settings.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.fragment.app.O_2;
import androidx.fragment.app.s_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.alloc.ActivityResultHandler;

import app.settings.click.SettingsClickListener;

import app.events.EventLogger;
import app.events.Screen;
import app.events.ScreenProvider;

import app.ui.handlers.DeferredValueProvider;

import lazy.LazyMode;
import lazy.LazyValue;

import preferences.BasePreferenceFragment;
import preferences.PreferenceListAdapter;
import preferences.XmlPreferenceInflater;

import prefs.PrefsHelper;

import tasks.RefreshTask;

import text.Strings;

import utils.ComparisonUtils;

/**
 * Settings screen. getScreen always reports Screen.SETTINGS, and setupPreferences attaches click
 * listeners to preferences found by key.
 */
public final class SettingsFragment extends BasePreferenceFragment implements ScreenProvider {
    public final Screen screenType = Screen.SETTINGS;
    public final s_2 permissionLauncher = U(new O_2(2), new ActivityResultHandler(4));
    /**
     * Built on the first getViewModel call, not when the fragment is constructed. getViewModel
     * casts the result to EventLogger.
     */
    public final Object lazyViewModel = ComparisonUtils.lazy(LazyMode.SYNCHRONIZED, new DeferredValueProvider(26, this));

    public final EventLogger getViewModel() {
        return (EventLogger) ((LazyValue) this.lazyViewModel).getValue();
    }

    @Override // app.events.ScreenProvider
    public final Screen getScreen() {
        return this.screenType;
    }

    @Override
    public final void setupPreferences(String rootKey) {
        PrefsHelper manager = preferenceManager;
        // The preference manager exists only after super.onCreate, so an earlier call fails here.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = k();
        // Inflate the preference hierarchy from XML without committing edits meanwhile.
        manager.noCommit = true;
        XmlPreferenceInflater inflater = new XmlPreferenceInflater(context, manager);
        XmlResourceParser xml = context.getResources().getXml(2132148227);
        PreferenceGroup group;
        try {
            group = inflater.inflate(xml);
        } finally {
            // Closed in finally so the parser is released even when inflation throws.
            xml.close();
        }
        PreferenceScreen screen = (PreferenceScreen) group;
        Preference preference = screen;
        preference.k(manager);
        // Edits held back while noCommit was set are written in one apply(), before noCommit is
        // cleared.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) manager.editor;
        if (editor != null) {
            editor.apply();
        }
        manager.noCommit = false;
        // With a rootKey, only that nested screen is shown. A key naming anything other than a
        // PreferenceScreen throws.
        if (rootKey != null) {
            preference = screen.y(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey,
                        " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen targetScreen = (PreferenceScreen) preference;
        PrefsHelper currentManager = preferenceManager;
        PreferenceGroup oldScreen = (PreferenceScreen) currentManager.preferenceScreen;
        // Setting the same screen again changes nothing and queues no rebind.
        if (targetScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.n();
            }
            currentManager.preferenceScreen = targetScreen;
            if (targetScreen != null) {
                hasPreferences = true;
                // Request a rebind of the list once the new screen is set.
                if (initialized) {
                    Handler handler = this.handler;
                    // The hasMessages check keeps at most one rebind message queued, however often
                    // this runs.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
        // Every lookup tolerates a key missing from the XML. That preference is simply left
        // without a listener.
        Preference sharePreference = findPreference("share");
        if (sharePreference != null) {
            sharePreference.f = new SettingsClickListener(this, 4);
        }
        Preference ratePreference = findPreference("rate");
        if (ratePreference != null) {
            ratePreference.f = new SettingsClickListener(this, 3);
        }
        PreferenceCategory adsCategory = (PreferenceCategory) findPreference("ads_category");
        Preference removeAdsPreference = findPreference("remove_ads");
        // Runs once per category because w is set first. Removing the task before posting it keeps
        // a single refresh queued.
        if (adsCategory != null && !adsCategory.w) {
            adsCategory.w = true;
            PreferenceListAdapter adapter = adsCategory.G;
            if (adapter != null) {
                Handler adapterHandler = adapter.handler;
                RefreshTask refreshTask = adapter.refreshTask;
                adapterHandler.removeCallbacks(refreshTask);
                adapterHandler.post(refreshTask);
            }
        }
        if (removeAdsPreference != null) {
            removeAdsPreference.f = new SettingsClickListener(this, 5);
        }
        Preference aboutPreference = findPreference("about");
        if (aboutPreference != null) {
            aboutPreference.f = new SettingsClickListener(this, 1);
        }
        CheckBoxPreference remindersPreference = (CheckBoxPreference) findPreference("analysis_reminders");
        if (remindersPreference != null) {
            remindersPreference.e = new SettingsClickListener(this, 0);
        }
        CheckBoxPreference alertsPreference = (CheckBoxPreference) findPreference("app_change_alerts");
        if (alertsPreference != null) {
            alertsPreference.e = new SettingsClickListener(this, 2);
        }
    }
}
