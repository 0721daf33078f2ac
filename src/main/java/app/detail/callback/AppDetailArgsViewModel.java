/*
 * Reads the detail screen's three arguments from a Bundle into an immutable holder with getters.
 */
package app.detail.callback;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.teldavo.appinspector.domain.AppInfo;

/**
 * The detail screen's navigation arguments: selectedApp (nullable AppInfo), packageName (default
 * "") and title.
 */
public final class AppDetailArgsViewModel implements NavArgs {
    private final AppInfo appInfo;
    private final String packageName;
    private final String title;

    public AppDetailArgsViewModel(AppInfo appInfo, String packageName, String title) {
        this.appInfo = appInfo;
        this.packageName = packageName;
        this.title = title;
    }

    public static AppDetailArgsViewModel fromBundle(Bundle bundle) {
        bundle.setClassLoader(AppDetailArgsViewModel.class.getClassLoader());
        // A missing selectedApp gives null. A present value of another Parcelable type makes the
        // cast throw ClassCastException.
        Parcelable selected = bundle.containsKey("selectedApp") ? bundle.getParcelable("selectedApp") : null;
        // A missing key defaults to "", but a key present with null is rejected just below with
        // IllegalArgumentException.
        String packageName = bundle.containsKey("packageName") ? bundle.getString("packageName") : "";
        if (packageName == null) {
            throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
        }
        // title is not checked and may be null.
        return new AppDetailArgsViewModel((AppInfo) selected, packageName, bundle.getString("title"));
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }
}
