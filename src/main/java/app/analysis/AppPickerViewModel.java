/*
 * Keeps the full app list and the current search text, and derives from them the list the picker
 * shows. Every query change runs the filter at once and publishes the result to items, so
 * observers see the list for the latest query. A blank query publishes the unfiltered list itself;
 * any other query publishes a new list. The loading flag, count, selection set and loaded flag
 * start as false, 0, an empty set and false.
 */
package app.analysis;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analysis2.AnalysisSettingsStore;
import app.analysis2.AppsRepository;
import app.events.EventLogger;

import kotlin.text.StringsKt;

import com.teldavo.appinspector.domain.AppInfo;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the installed apps, a search query and a selection set, and publishes the filtered view of
 * apps to items.
 */
public final class AppPickerViewModel extends ViewModel {
    public final AppsRepository appsRepository;
    public final AnalysisSettingsStore configStore;
    public final EventLogger logger;
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData items = new MutableLiveData();
    public final MutableLiveData count = new MutableLiveData(0);
    public List apps;
    public String query;
    /**
     * LinkedHashSet keeps selections in the order they were added and ignores duplicates.
     */
    public final LinkedHashSet selected;
    public boolean loaded;

    public AppPickerViewModel(AppsRepository appsRepository, AnalysisSettingsStore configStore, EventLogger logger) {
        Intrinsics.checkNotNullParameter(appsRepository, "appsRepository");
        Intrinsics.checkNotNullParameter(configStore, "configStore");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.appsRepository = appsRepository;
        this.configStore = configStore;
        this.logger = logger;
        // Starts empty, so calling applyFilter before any load publishes an empty list rather than
        // null.
        this.apps = EmptyList.INSTANCE;
        this.query = "";
        this.selected = new LinkedHashSet();
    }

    /**
     * Publishes the apps whose name or package contains the trimmed query, ignoring case. A blank
     * query publishes apps unchanged. Locale.ROOT keeps the lower-casing the same whatever the
     * device language is.
     */
    public final void applyFilter() {
        // For example, the query "  Cam " becomes "cam", which matches an app named Camera or any
        // package containing cam.
        String replace = StringsKt.trim(this.query).toString();
        Locale locale = Locale.ROOT;
        String lowerCase = replace.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        List filtered;
        // Only an empty or all-whitespace query takes this branch, because trimming ran first.
        if (lowerCase.length() == 0) {
            filtered = this.apps;
        } else {
            // Keep the apps whose name or package contains the query
            ArrayList matches = new ArrayList<>();
            for (Object o : (Iterable) this.apps) {
                AppInfo app = (AppInfo) o;
                // An app without a name is treated as an empty name, so it can only match through
                // its package.
                String lName = app.appName != null ? app.appName : "";
                String lowerCase2 = lName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                if (!StringsKt.contains(lowerCase2, lowerCase, false)) {
                    // The package is checked only when the name misses, so each app is added at
                    // most once.
                    String lPack = app.packName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lPack, "toLowerCase(...)");
                    if (!StringsKt.contains(lPack, lowerCase, false)) {
                        continue;
                    }
                }
                matches.add(app);
            }
            filtered = matches;
        }
        // LiveData.setValue must run on the main thread, so applyFilter and setQuery must be
        // called there.
        this.items.setValue(filtered);
    }

    /** Search text of the picker: stored, then the list is filtered again. */
    public final void setQuery(String query) {
        // The filter runs on every call, even when the query is unchanged, so items is published
        // again each time.
        this.query = query;
        applyFilter();
    }
}
