/*
 * Reads analysis options from SharedPreferences into a ReportConfig, falling back to a default for
 * each missing or unreadable entry, and adds or removes package names in the stored
 * ignored-packages set. loadSettings converts day counts to milliseconds and megabytes to bytes
 * before building the config. setPackageIgnored writes the whole set back with apply, so a later
 * loadSettings on the same preferences sees the change.
 */
package app.analysis2;

import app.analysis.model.FilterOption;
import app.analysis.model.ReportConfig;

import android.content.SharedPreferences;

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

public final class AnalysisSettingsStore {
    public final SharedPreferences prefs;

    public AnalysisSettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final ReportConfig loadSettings() {
        SharedPreferences sharedPreferences = this.prefs;
        boolean z = sharedPreferences.getBoolean("analysis_exclude_system", true);
        boolean z2 = sharedPreferences.getBoolean("analysis_exclude_disabled", true);
        Object m;
        try {
            String string = sharedPreferences.getString("analysis_install_source", null);
            // A missing value becomes the empty string, which matches no enum constant, so valueOf
            // throws and the catch records a failure; any other unknown name takes the same path.
            m = FilterOption.valueOf(string == null ? "" : string);
        } catch (Throwable th) {
            m = ResultKt.createFailure(th);
        }
        // A failed lookup falls back to FilterOption.ALL, so a missing or stale stored name never
        // breaks loading.
        FilterOption filterOption = (FilterOption) (m instanceof Failure ? FilterOption.ALL : m);
        Set emptySet = EmptySet.INSTANCE;
        Set stringSet = sharedPreferences.getStringSet("analysis_ignored_packages", emptySet);
        // If getStringSet returns null, the empty set stays as the ignored-packages value.
        if (stringSet != null) {
            emptySet = CollectionsKt.toSet(stringSet);
        }
        long j = sharedPreferences.getInt("analysis_heavy_mb", 100);
        long j2 = 60;
        long j3 = 1000;
        // Days become milliseconds as days × 24 × 60 × 60 × 1000; the 24L makes the product long,
        // so the 365-day default gives 31,536,000,000 without int overflow.
        long unusedMillis = sharedPreferences.getInt("analysis_unused_days", 30) * 24L * j2 * j2 * j3;
        long staleMillis = sharedPreferences.getInt("analysis_stale_days", 365) * 24L * j2 * j2 * j3;
        int oldSdkBelow = sharedPreferences.getInt("analysis_old_sdk_below", 30);
        int minDangerous = sharedPreferences.getInt("analysis_min_dangerous", 1);
        // A null set means the sections were never saved, so every section type is enabled; a
        // saved set, even an empty one, enables only the names it holds.
        Set<String> sectionNames = sharedPreferences.getStringSet("analysis_enabled_sections", null);
        Set enabledSections;
        if (sectionNames == null) {
            enabledSections = CollectionsKt.toSet(AnalysisSectionType.getEntries());
        } else {
            // unknown section names are skipped
            ArrayList arrayList = new ArrayList();
            for (String name : sectionNames) {
                Object section;
                try {
                    section = AnalysisSectionType.valueOf(name);
                } catch (Throwable th) {
                    section = ResultKt.createFailure(th);
                }
                if (section instanceof Failure) {
                    section = null;
                }
                if (section != null) {
                    arrayList.add(section);
                }
            }
            enabledSections = CollectionsKt.toSet(arrayList);
        }
        // The heavy-app threshold goes from megabytes to bytes as a long: the default 100 gives
        // 100 × 1024 × 1024 = 104,857,600.
        return new ReportConfig(z, z2, filterOption, emptySet, j * 1024 * 1024, unusedMillis, staleMillis, oldSdkBelow, minDangerous, enabledSections);
    }

    public final void setPackageIgnored(String packageName, boolean ignored) {
        Set emptySet = EmptySet.INSTANCE;
        SharedPreferences sharedPreferences = this.prefs;
        Set stringSet = sharedPreferences.getStringSet("analysis_ignored_packages", emptySet);
        // The set from getStringSet is copied before editing, because SharedPreferences does not
        // allow that instance to be changed.
        Set mutableSet = stringSet != null ? CollectionsKt.toMutableSet(stringSet) : new LinkedHashSet();
        // Adding a name that is already present or removing one that is absent leaves the set as
        // it was, but it is still written back.
        if (ignored) {
            mutableSet.add(packageName);
        } else {
            mutableSet.remove(packageName);
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putStringSet("analysis_ignored_packages", mutableSet);
        edit.apply();
    }

}
