package app.export;

import android.content.Intent;

import androidx.fragment.app.z_2;

import app.export2.ExportFieldSettings;
import app.list.AppListViewModel;

import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

/**
 * kind 0 opens usage-access settings, kind 1 creates ExportFieldSettings, and any other kind
 * returns the AppListViewModel.
 */
public final class AppListSupplier implements r6.a_2 {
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
                z_2 settingsFragment = this.fragment;
                // If the usage-access screen cannot be started, the general settings screen opens
                // instead. An exception from that fallback is not caught.
                try {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    settingsFragment.e0(intent);
                    return e6.l_2.a;
                } catch (Exception e) {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    settingsFragment.e0(intent2);
                    return e6.l_2.a;
                }
            case 1:
                // A new instance is created on every call.
                return new ExportFieldSettings(this.fragment.W());
            default:
                s6.d_2 viewModelClass = s6.t_2.a(AppListViewModel.class);
                return (AppListViewModel) j4.b_2.r(this.fragment, viewModelClass);
        }
    }
}
