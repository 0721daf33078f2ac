package app.list;

import androidx.lifecycle.C_2;
import androidx.lifecycle.F_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import app.analysis2.AppsRepository;
import app.events.EventLogger;
import app.layout.SortComparator;
import app.modules.Coroutines;
import app.modules.Dispatchers;

import strings.StringCase;

import errors.IllegalBranchError;

import core.Failure;
import core.Triple;

import collections.CollectionUtils;
import collections.CollectionsKt;
import collections.EmptyList;
import collections.EmptyMap;
import collections.MapsKt;

import continuations.Continuation;

import prefs.PrefsHelper;

import scopes.CoroutineContext;

import settings.SettingsStore;

import usage.UsageStatsHelper;

import fragments.FragmentViewModelFactory;

import com.teldavo.appinspector.domain.AppInfo;

import icons.IconSaver;

import viewmodel.ViewModelBase;

import regex.StringsKt;

import checks.Intrinsics;

import results.ResultKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the full app list, the search-filtered view, the sort order and the category index. Loads
 * run on a scope built on the default dispatcher.
 */
public final class AppListViewModel extends ViewModelBase
{
    public final AppsRepository appsRepository;
    public final Context context;
    public String searchQuery;
    public SectionScanner sortOrder;
    public final CoroutineContext viewModelScope;
    public int filterIndex;
    public final F_2 loadingState;
    public final F_2 filteredApps;
    public final ArrayList visibleApps;
    public final F_2 messages;
    public List allApps;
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
        // This is an index into AppCategory.values(). setFilter writes the category's ordinal here
        // and reloadIfNeeded reads it back, so it must stay in range.
        this.filterIndex = 2;
        this.loadingState = new F_2();
        this.filteredApps = new F_2();
        this.visibleApps = new ArrayList();
        this.messages = new F_2();
        this.allApps = (List)EmptyList.INSTANCE;
        this.sortOrder = new SectionScanner(SortField.NAME, SortDirection.ASC);
        this.viewModelScope = Coroutines.newScope(FragmentViewModelFactory.plus(Coroutines.newJob(), Dispatchers.DEFAULT));
        // Launched last, after every field is assigned, because the coroutine can run on another
        // thread.
        Coroutines.launch(this.viewModelScope, null, null, new LoadAllCoroutine(this, null), 3);
    }
    
    // Missing or unknown stored values fall back to name, ascending.
    public static final SectionScanner loadSortOrder(final AppListViewModel viewModel) {
        final SharedPreferences preferences = PrefsHelper.getDefaultPreferences(viewModel.context);
        final String criterionName = preferences.getString("pref_sort_criterion", null);
        SortField criterion;
        if (criterionName != null) {
            Object result;
            try {
                result = SortField.valueOf(criterionName);
            }
            catch (Throwable t) {
                result = ResultKt.createFailure(t);
            }
            // valueOf throws for a name that matches no constant. Renaming or removing a constant
            // therefore resets the stored choice.
            criterion = (SortField)(result instanceof Failure ? null : result);
            if (criterion == null) {
                criterion = SortField.NAME;
            }
        }
        else {
            criterion = SortField.NAME;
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
            direction = (SortDirection)(result instanceof Failure ? null : result);
            if (direction == null) {
                direction = SortDirection.ASC;
            }
        }
        else {
            direction = SortDirection.ASC;
        }
        return new SectionScanner(criterion, direction);
    }
    
    public final void reloadIfNeeded(final Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsHelper.getDefaultPreferencesName(context), 0);
        Intrinsics.checkNotNullExpressionValue((Object)sharedPreferences, "getDefaultSharedPreferences(...)");
        // The flag is cleared as soon as the load is launched, not when the load finishes, so each
        // setting of the flag triggers one reload.
        if (SettingsStore.getBoolean(sharedPreferences, "com.teldavo.appinspector.RELOAD_APPS", false)) {
            final AppCategory category = AppCategory.values()[this.filterIndex];
            final LoadAppsJob job = new LoadAppsJob(this, true, category, (Continuation)null);
            Coroutines.launch(this.viewModelScope, null, null, job, 3);
            SettingsStore.setReloadApps(context, false);
        }
    }
    
    public final void applySearchFilter() {
        final String searchQuery = this.searchQuery;
        final C_2 filteredApps = this.filteredApps;
        // A null or empty query shows allApps unfiltered.
        if (searchQuery != null && searchQuery.length() != 0) {
            final Locale root = Locale.ROOT;
            // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
            // device language.
            final String lowerCase = StringCase.lowerCase(root, "ROOT", searchQuery, root, "toLowerCase(...)");
            final Iterable iterable = (Iterable)this.allApps;
            final ArrayList matches = new ArrayList();
            for (final Object next : iterable) {
                final String appName = ((AppInfo)next).appName;
                String s = appName;
                if (appName == null) {
                    s = "";
                }
                final Locale root2 = Locale.ROOT;
                final String lowerCase2 = StringCase.lowerCase(root2, "ROOT", s, root2, "toLowerCase(...)");
                boolean b;
                // An app matches when the query occurs in its name, with null treated as empty, or
                // in its package name. For example, "cam" matches "Camera". Matches keep the order
                // of allApps, so the current sort carries over.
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
            filteredApps.i((Object)matches);
        }
        else {
            filteredApps.i((Object)this.allApps);
        }
    }
    
    public final List sortApps(final List c, final SectionScanner sortOrder) {
        // Ordinal 0 sorts by name, 1 by storage size and 2 by last use. Any other criterion throws
        // IllegalBranchError.
        final int ordinal = sortOrder.criterion.ordinal();
        List list;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new IllegalBranchError(0, 0);
                }
                // Usage is queried on the first usage sort and kept for later sorts.
                Object usage = this.cachedUsage;
                if (usage == null) {
                    usage = UsageStatsHelper.queryLastUsed(this.context);
                    this.cachedUsage = usage;
                }
                list = CollectionsKt.sortedWith((Iterable)c, new AppComparator(1, usage));
            }
            else {
                Object sizes = this.cachedSizes;
                // Sizes are computed once, for every app in allApps rather than only those in c.
                // An app in c but absent from the map compares as 0.
                if (sizes == null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        final Iterable iterable = (Iterable)this.allApps;
                        final int capacity = MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(iterable));
                        final LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        final Iterator<AppInfo> iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            final AppInfo appInfo = iterator.next();
                            final Triple b = UsageStatsHelper.queryStorageSizes(this.context, appInfo.packName);
                            long n;
                            if (b != null) {
                                // An app's size is the sum of its three parts, e.g. 10 + 20 + 5 =
                                // 35. A null result counts as 0.
                                n = ((Number)b.first).longValue() + ((Number)b.second).longValue() + ((Number)b.third).longValue();
                            }
                            else {
                                n = 0L;
                            }
                            linkedHashMap.put(appInfo.packName, n);
                        }
                        sizes = linkedHashMap;
                    }
                    else {
                        // Below API 26 no sizes are collected, so every app compares as 0.
                        sizes = EmptyMap.INSTANCE;
                    }
                    this.cachedSizes = sizes;
                }
                list = CollectionsKt.sortedWith((Iterable)c, new AppComparator(0, sizes));
            }
        }
        else {
            list = CollectionsKt.sortedWith((Iterable)c, new SortComparator(16));
        }
        // Descending is the ascending result reversed, so equal entries also come out in reverse
        // order.
        if (sortOrder.direction == SortDirection.DESC) {
            return CollectionsKt.reversed((Iterable)list);
        }
        return list;
    }
    
    public final void setFilter(final AppCategory appCategory, final boolean b) {
        Intrinsics.checkNotNullParameter((Object)appCategory, "filter");
        try {
            // The load is launched before filterIndex changes. If launching throws, the index
            // keeps its old value and the error is only logged.
            Coroutines.launch(this.viewModelScope, null, null, new LoadAppsJob(this, b, appCategory, (Continuation)null), 3);
            final int ordinal = appCategory.ordinal();
            int filterIndex;
            // Ordinals 0 to 2 map to the same index. A fourth category would throw and end up
            // logged, not stored.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new IllegalBranchError(0, 0);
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
            EventLogger.logError(this.logger, "update_filter_failed", (Throwable)ex, (Map)null, null, 12);
        }
    }
}
