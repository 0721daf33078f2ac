/*
 * Handles clicks on detail-screen rows. The kind fixed at construction picks which AppInfo value
 * invoke copies through the fragment's context, or else hands the app to the fragment's icon
 * saving. The clicked view is not read.
 */
package app.detail.callback;

import android.view.View;

import app.imageview.AppUtils;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on one of the detail screen's rows bound from AppInfo: kinds 0 to 8 copy the row's value
 * (label, package, version name and code, target SDK, install time, min SDK, data and source
 * dirs); kind 9, the icon row, opens the save-icon dialog.
 */
public final class HandlerHolder implements Function1 {
    public final AppInfo appInfo;
    public final AppDetailFragment fragment;
    public final int kind;

    /**
     * Each field takes whichever argument has its type, so (info, fragment) and (fragment, info)
     * build the same handler. Two arguments of one type make a cast throw ClassCastException.
     */
    public HandlerHolder(Object first, Object second, int kind) {
        this.appInfo = (AppInfo) (first instanceof AppInfo ? first : second);
        this.fragment = (AppDetailFragment) (first instanceof AppDetailFragment ? first : second);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        AppInfo app = appInfo;
        Object value;
        // Kind 3 with version code 42 copies "42". Every kind outside 0 to 8 takes the default
        // branch and copies nothing.
        switch (kind) {
            case 0: value = app.appName; break;
            case 1: value = app.packName; break;
            case 2: value = app.versionName; break;
            case 3: value = app.versionCode; break;
            case 4: value = app.targetSdk; break;
            // The install time is formatted before copying, and only when it is present.
            case 5: value = app.firstInstallTime != null ? AppUtils.formatTimestamp(app.firstInstallTime) : null; break;
            case 6: value = app.minSdkVersion; break;
            case 7: value = app.dataDir; break;
            case 8: value = app.sourceDir; break;
            default:
                fragment.saveIcon(app);
                return Unit.INSTANCE;
        }
        // String.valueOf turns numeric values such as SDK levels into text before they reach the
        // clipboard.
        AppUtils.copyToClipboard(fragment.requireContext(), String.valueOf(value));
        return Unit.INSTANCE;
    }
}
