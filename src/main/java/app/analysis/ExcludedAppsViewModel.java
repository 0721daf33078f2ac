/*
 * Keeps the two constructor arguments in public final fields for other code to read, and exposes a
 * LiveData that starts with no value. Nothing in this class posts to apps, so observers see
 * nothing until a value is set on it elsewhere.
 */
package app.analysis;

import android.content.pm.PackageManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analysis2.AnalysisSettingsStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Carries the settings store and PackageManager that AppLabelLoader reads. apps receives the
 * sorted ExcludedApp list that loader builds.
 */
public final class ExcludedAppsViewModel extends ViewModel {
    public final AnalysisSettingsStore configStore;
    public final PackageManager packageManager;
    /**
     * Raw MutableLiveData, so the compiler checks nothing about what is posted or read.
     */
    public final MutableLiveData apps = new MutableLiveData();

    public ExcludedAppsViewModel(AnalysisSettingsStore configStore, PackageManager packageManager) {
        // Both checks throw at construction when a Java caller passes null, so the fields are
        // never null afterwards.
        Intrinsics.checkNotNullParameter(configStore, "configStore");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.configStore = configStore;
        this.packageManager = packageManager;
    }

}
