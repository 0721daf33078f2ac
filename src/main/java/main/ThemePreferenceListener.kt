/*
 * Receives every shared-preference change but acts only on the key passed in as darkThemeKey;
 * other keys, and a null key, pass through without effect.
 */
package main

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import app.imageview.applyNightModePreference

/**
 * Applies a change of the theme preference at once: AppCompatDelegate recreates the activity when
 * the night mode changes.
 */
class ThemePreferenceListener(
    private val darkThemeKey: String,
    private val activity: AppCompatActivity
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == darkThemeKey) {
            applyNightModePreference(activity)
        }
    }
}
