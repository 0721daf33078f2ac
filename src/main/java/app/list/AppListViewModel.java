/*
 * Holds the app-list screen state and derives what the screen shows. allApps is the source list,
 * searchQuery narrows it into filteredApps, sortOrder with sortApps reorders it, and filterIndex
 * records the chosen category's ordinal. The constructor launches LoadAllCoroutine on a private
 * scope backed by Dispatchers.Default, and that coroutine calls setFilter(ALL, false) to start the
 * first LoadAppsJob. ApplySortCoroutine writes sortApps' result back into allApps and then calls
 * applySearchFilter, so the filtered list follows the new order. Storage sizes and last-use times
 * are computed on first need and cached in cachedSizes and cachedUsage.
 */
package app.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import app.analysis2.AppsRepository;
import app.events.EventLogger;
import app.layout.SortComparator;
import app.usage.UsageStatsHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.Triple;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.preference.PreferenceManager;

import app.imageview.AppUtils;

import com.teldavo.appinspector.domain.AppInfo;

import icons.IconSaver;

import app.base.ViewModelBase;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AppListViewModel extends ViewModelBase
{
    public final AppsRepository appsRepository;
    public final Context context;
    /**
     * Null or empty means no search. It is set through filterApps and read again on each
     * applySearchFilter call, so a later re-sort keeps the same query.
     */
    public String searchQuery;
    public SortOrder sortOrder;
    public final CoroutineScope viewModelScope;
    /**
     * Holds the ordinal of the current AppCategory and starts at 2. reloadIfNeeded and listApps
     * turn it back into a category with AppCategory.values()[filterIndex], so it must stay a valid
     * ordinal or those calls throw ArrayIndexOutOfBoundsException.
     */
    public int filterIndex;
    public final MutableLiveData<ListState> loadingState;
    public final MutableLiveData<List<AppInfo>> filteredApps;
    public final ArrayList visibleApps;
    public final MutableLiveData<AppInfo> messages;
    public final MutableLiveData<CharSequence> phrase = new MutableLiveData<>();
    public final MutableLiveData<File> exportedAppsFile = new MutableLiveData<>();
    /**
     * Serves as the source for search and for the size map. It starts as an empty list, and
     * ApplySortCoroutine replaces it with a sorted copy.
     */
    public List allApps;
    /**
     * This field and cachedUsage hold maps from package name to Long. sortApps fills each on first
     * use and reuses it while the field stays non-null, so sizes and usage are not refreshed by
     * later sorts.
     */
    public Object cachedSizes;
    public Object cachedUsage;
    
    public AppListViewModel(final Resources resources, final IconSaver imageSaver, final EventLogger eventLogger, final AppsRepository appsRepository, final Context context) {
        super(resources, imageSaver, eventLogger);
        Intrinsics.checkNotNullParameter((Object)resources, "resources");
        Intrinsics.checkNotNullParameter((Object)imageSaver, "imageSaver");
        Intrinsics.checkNotNullParameter((Object)eventLogger, "logger");
        Intrinsics.checkNotNullParameter((Object)appsRepository, "appsRepository");
        Intrinsics.checkNotNullParameter((Object)context, "context");
        this.appsRepository = appsRepository;
        this.context = context;
        AppCategory first = AppCategory.NON_SYSTEM;
        this.filterIndex = 2;
        this.loadingState = new MutableLiveData<>();
        this.filteredApps = new MutableLiveData<>();
        this.visibleApps = new ArrayList();
        this.messages = new MutableLiveData<>();
        this.allApps = (List)CollectionsKt.emptyList();
        // Starts at name ascending instead of reading preferences. loadSortOrder is the code that
        // reads the stored pair.
        this.sortOrder = new SortOrder(SortCriterion.NAME, SortDirection.ASC);
        // Runs on a fresh Job combined with the Default dispatcher, so work launched here runs off
        // the main thread. That is why results are published with postValue.
        this.viewModelScope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getDefault()));
        // Launched after every field is assigned, because the coroutine can start on a worker
        // thread straight away and goes through setFilter, which reads viewModelScope and writes
        // filterIndex.
        BuildersKt.launch(this.viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAllCoroutine(this, null));
    }
    
    // Missing or unknown stored values fall back to name, ascending.
    public static final SortOrder loadSortOrder(final AppListViewModel viewModel) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(viewModel.context);
        final String criterionName = preferences.getString("pref_sort_criterion", null);
        SortCriterion criterion;
        if (criterionName != null) {
            Object result;
            try {
                // Enum.valueOf is case-sensitive and throws on an unknown name. The failure is
                // wrapped as a Result.Failure instead of propagating, and then mapped to null.
                // Criterion and direction fall back independently, so a stored criterion "bogus"
                // with direction "DESC" gives NAME with DESC, and "desc" in lower case falls back
                // to ASC.
                result = SortCriterion.valueOf(criterionName);
            }
            catch (Throwable t) {
                result = ResultKt.createFailure(t);
            }
            criterion = (SortCriterion)(result instanceof Result.Failure ? null : result);
            if (criterion == null) {
                criterion = SortCriterion.NAME;
            }
        }
        else {
            criterion = SortCriterion.NAME;
        }
        final String directionName = preferences.getString("pref_sort_direction", null);
        SortDirection direction;
        if (directionName != null) {
            Object result;
            try {
                result = SortDirection.valueOf(directionName);
            }
            catch (Throwable t) {
                result = ResultKt.createFailure(t);
            }
            direction = (SortDirection)(result instanceof Result.Failure ? null : result);
            if (direction == null) {
                direction = SortDirection.ASC;
            }
        }
        else {
            direction = SortDirection.ASC;
        }
        return new SortOrder(criterion, direction);
    }
    
    /**
     * Acts only when the RELOAD_APPS preference is true. It reloads the current category, passing
     * true to the job, and then clears the flag, so one request causes one reload.
     */
    public final void reloadIfNeeded(final Context context) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue((Object)sharedPreferences, "getDefaultSharedPreferences(...)");
        if (AppUtils.getBooleanPreference(sharedPreferences, "com.teldavo.appinspector.RELOAD_APPS", false)) {
            final AppCategory category = AppCategory.values()[this.filterIndex];
            final LoadAppsJob job = new LoadAppsJob(this, true, category);
            job.start(this.viewModelScope);
            AppUtils.setReloadAppsFlag(context, false);
        }
    }
    
    /**
     * Matching ignores case by lower-casing both sides with Locale.ROOT. An app matches if its
     * name contains the query, with a null name treated as "", or if its package name does. For
     * example, the query "Map" matches an app named "Google Maps" or a package "com.example.maps".
     * A null or empty query posts allApps itself instead of a copy, and matches keep allApps'
     * order.
     */
    public final void applySearchFilter() {
        final String searchQuery = this.searchQuery;
        final MutableLiveData filteredApps = this.filteredApps;
        if (searchQuery != null && searchQuery.length() != 0) {
            final Locale root = Locale.ROOT;
            final String lowerCase = searchQuery.toLowerCase(root);
            final Iterable iterable = (Iterable)this.allApps;
            final ArrayList matches = new ArrayList();
            for (final Object next : iterable) {
                final String appName = ((AppInfo)next).appName;
                String s = appName;
                if (appName == null) {
                    s = "";
                }
                final Locale root2 = Locale.ROOT;
                final String lowerCase2 = s.toLowerCase(root2);
                boolean b;
                if (!StringsKt.contains((CharSequence)lowerCase2, (CharSequence)lowerCase, false)) {
                    final String lowerCase3 = ((AppInfo)next).packName.toLowerCase(root2);
                    Intrinsics.checkNotNullExpressionValue((Object)lowerCase3, "toLowerCase(...)");
                    b = StringsKt.contains((CharSequence)lowerCase3, (CharSequence)lowerCase, false);
                }
                else {
                    b = true;
                }
                if (b) {
                    matches.add(next);
                }
            }
            filteredApps.postValue((Object)matches);
        }
        else {
            filteredApps.postValue((Object)this.allApps);
        }
    }
    
    /**
     * Returns a new list and leaves c unchanged. For the size and last-use orders, apps missing
     * from the map count as 0. sortedWith is stable, so ties keep their input order.
     */
    public final List sortApps(final List c, final SortOrder sortOrder) {
        // Ordinal 0 sorts by name, 1 by storage size and 2 by last use. Any other criterion throws
        // NoWhenBranchMatchedException.
        final int ordinal = sortOrder.criterion.ordinal();
        List list;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                // Last-use times are looked up once and then reused, so apps used after that first
                // lookup keep their old position until cachedUsage is cleared.
                Object usage = this.cachedUsage;
                if (usage == null) {
                    usage = UsageStatsHelper.queryLastUsed(this.context);
                    this.cachedUsage = usage;
                }
                list = CollectionsKt.sortedWith((Iterable)c, new AppComparator(1, usage));
            }
            else {
                Object sizes = this.cachedSizes;
                if (sizes == null) {
                    // Below API 26 the map stays empty, so every app compares as 0 and the stable
                    // sort keeps the input order. The map is built from allApps rather than c, so
                    // it covers the whole list even when c is a filtered subset.
                    if (Build.VERSION.SDK_INT >= 26) {
                        final Iterable iterable = (Iterable)this.allApps;
                        final int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        final Iterator<AppInfo> iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            final AppInfo appInfo = iterator.next();
                            final Triple b = UsageStatsHelper.getAppSizes(this.context, appInfo.packName);
                            long n;
                            if (b != null) {
                                // Adds up the three parts of the Triple, so (10, 20, 5) ranks as
                                // 35. A null Triple for a package counts as 0.
                                n = ((Number)b.getFirst()).longValue() + ((Number)b.getSecond()).longValue() + ((Number)b.getThird()).longValue();
                            }
                            else {
                                n = 0L;
                            }
                            linkedHashMap.put(appInfo.packName, n);
                        }
                        sizes = linkedHashMap;
                    }
                    else {
                        sizes = MapsKt.emptyMap();
                    }
                    this.cachedSizes = sizes;
                }
                list = CollectionsKt.sortedWith((Iterable)c, new AppComparator(0, sizes));
            }
        }
        else {
            list = CollectionsKt.sortedWith((Iterable)c, new SortComparator(16));
        }
        // Reverses the whole ascending result, so ties come out in reverse input order too.
        if (sortOrder.direction == SortDirection.DESC) {
            return CollectionsKt.reversed((Iterable)list);
        }
        return list;
    }
    
    /**
     * The load job is started before filterIndex changes. Ordinals 0–2 map to the same index. Any
     * higher ordinal throws inside the switch, and the catch logs "update_filter_failed" while
     * filterIndex keeps its previous value.
     */
    public final void setFilter(final AppCategory appCategory, final boolean b) {
        Intrinsics.checkNotNullParameter((Object)appCategory, "filter");
        try {
            new LoadAppsJob(this, b, appCategory).start(this.viewModelScope);
            final int ordinal = appCategory.ordinal();
            int filterIndex;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    filterIndex = 2;
                }
                else {
                    filterIndex = 1;
                }
            }
            else {
                filterIndex = 0;
            }
            this.filterIndex = filterIndex;
        }
        catch (Exception ex) {
            EventLogger.logErrorWithDefaults(this.logger, "update_filter_failed", ex, (Map)null, null, 12);
        }
    }

    /** Reloads the list in the current category and clears the reload flag. */
    public final void listApps(final Context context) {
        // Unlike reloadIfNeeded, this reloads without checking the preference flag first.
        new LoadAppsJob(this, true, AppCategory.values()[this.filterIndex]).start(this.viewModelScope);
        AppUtils.setReloadAppsFlag(context, false);
    }

    /**
     * Storing the query before filtering lets later applySearchFilter calls, such as the one after
     * a re-sort, apply it again.
     */
    public final void filterApps(final String query) {
        this.searchQuery = query;
        applySearchFilter();
    }

    /** The filter submenu position of the current category (the list fragment's name for it). */
    public final int getListMode() {
        return this.filterIndex;
    }

    /**
     * Forwards both arguments to setFilter unchanged.
     */
    public final void listView(final AppCategory appCategory, final boolean b) {
        setFilter(appCategory, b);
    }

    /** The app whose uninstall was started from the list (AppListCallback kind 8). */
    public AppInfo pendingUninstall;

    /**
     * Only stores the app. Nothing in this class reads pendingUninstall back.
     */
    public final void setPendingUninstall(final AppInfo app) {
        this.pendingUninstall = app;
    }
}
