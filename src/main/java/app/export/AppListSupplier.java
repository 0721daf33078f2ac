/*
 * Supplies one of three things for the app list fragment, chosen by kind: kind 0 opens the system
 * usage access settings screen, kind 1 builds a fresh ExportFieldSettings from the fragment's
 * context, and any other kind returns the fragment's view model.
 */
package app.export;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.export2.ExportFieldSettings;
import app.list.AppListViewModel;

import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

public final class AppListSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which value or action this instance supplies.
    public final int kind;
    public final AppListFragment fragment;

    public AppListSupplier(AppListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Fragment settingsFragment = this.fragment;
                try {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    settingsFragment.startActivity(intent);
                    return kotlin.Unit.INSTANCE;
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    settingsFragment.startActivity(intent2);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                return new ExportFieldSettings(this.fragment.requireContext());
            default:
                // The list's view model, which the fragment takes from Koin.
                return (AppListViewModel) this.fragment.getViewModel();
        }
    }
}
