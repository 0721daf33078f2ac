/*
 * Handles clicks on preferences in a settings fragment. Each instance carries an action id; on a
 * click it logs a named interaction with the fragment's screen and then acts. Depending on the id,
 * it navigates to the about destination, opens the store listing for this app, opens a share
 * chooser with a store link to this app, or opens the listing for a fixed pro package. Every
 * branch returns true, marking the click as handled.
 */
package app.settings.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;

import app.imageview.AppUtils;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.settings.fragment.SettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.MapsKt;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    // Selects the action: 1 = about, 3 = rate, 4 = share, anything else = remove ads (the switches,
    // 0 and 2, are SettingsChangeListener)
    public final int id;
    /**
     * Supplies the event logger, screen name, context and navigation controller used by the
     * actions.
     */
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference it) {
        switch (this.id) {
            case 1:
                SettingsFragment settingsFragment = this.fragment;
                // Each branch logs before it acts, passing an empty parameter map.
                settingsFragment.getEventLogger().logInteraction("about", MapsKt.emptyMap(), settingsFragment.screen);
                NavHostFragment.findNavController(settingsFragment).navigate(R.id.aboutFragment, new Bundle(), null);
                return true;
            case 3:
                SettingsFragment settingsFragment2 = this.fragment;
                settingsFragment2.getEventLogger().logInteraction("rate", MapsKt.emptyMap(), settingsFragment2.screen);
                Context context = settingsFragment2.requireContext();
                // The running app's own package name picks which listing to open.
                String packageName = settingsFragment2.requireContext().getPackageName();
                AppUtils.openInPlayStore(context, packageName);
                return true;
            case 4:
                SettingsFragment settingsFragment3 = this.fragment;
                settingsFragment3.getEventLogger().logInteraction("share", MapsKt.emptyMap(), settingsFragment3.screen);
                // Wrapping this send intent in a chooser lets the user pick the target app each
                // time.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Sharing URL");
                intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + settingsFragment3.requireContext().getPackageName());
                settingsFragment3.startActivity(Intent.createChooser(intent, "Share URL"));
                return true;
            // Id 5 and any unlisted value end up here.
            default:
                SettingsFragment settingsFragment4 = this.fragment;
                settingsFragment4.getEventLogger().logInteraction("remove_ads", MapsKt.emptyMap(), settingsFragment4.screen);
                // This package name is fixed rather than read from the context, so it opens a
                // different app's listing.
                AppUtils.openInPlayStore(settingsFragment4.requireContext(), "com.teldavo.appinspectorpro");
                return true;
        }
    }
}
