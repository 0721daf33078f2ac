/*
 * Keeps the components read from one package and turns them into the flat row list the screen
 * observes: a ComponentGroupHeader for each non-empty type, followed by that type's ComponentItem
 * rows. LoadComponentsAction fills components and then calls updateComponentGroups. filter and
 * toggleGroup change searchQuery or collapsedTypes and rebuild the rows from the stored list, so
 * neither rereads the package. Rows and the loading flag are set with postValue, so these methods
 * can run off the main thread.
 */
package app.components;

import app.components.model.ComponentGroupHeader;
import app.components.model.ComponentInfo;
import app.components.model.ComponentItem;
import app.components.model.ComponentRow;
import app.components.model.ComponentType;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.EventLogger;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class AppComponentsViewModel extends ViewModel {
    public final PackageManager packageManager;
    public final EventLogger logger;
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<List<ComponentRow>> componentItems = new MutableLiveData<>();
    /**
     * Null until a load ends, and updateComponentGroups returns early while it is null. A failed
     * load sets it to an empty list.
     */
    public List components = null;
    /**
     * Types whose groups show only their header. Loading never touches this set, so the collapse
     * state survives filtering and reloads.
     */
    public final LinkedHashSet collapsedTypes = new LinkedHashSet();
    public String searchQuery = "";

    public AppComponentsViewModel(PackageManager packageManager, EventLogger logger) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.packageManager = packageManager;
        this.logger = logger;
    }

    /**
     * Joins a provider's read and write permissions, with nulls dropped and duplicates removed,
     * each cut to the part after its last dot. Read a.b.READ and write a.b.WRITE give "READ /
     * WRITE", two equal permissions give "READ", and two nulls give null.
     */
    public static final String permissionSummary(AppComponentsViewModel viewModel, ProviderInfo providerInfo) {
        Iterable distinct = (Iterable) CollectionsKt.toList(CollectionsKt.toMutableSet(ArraysKt.filterNotNull(new String[]{providerInfo.readPermission, providerInfo.writePermission})));
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinct, 10));
        Iterator it = distinct.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            arrayList.add(StringsKt.substringAfterLast(permission, '.', permission));
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        // A limit of -1 means no truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(arrayList, " / ", "", "", -1, "...", null);
    }

    /**
     * Reads the package's components. Runs on the caller's thread (the fragment calls it on
     * Dispatchers.IO); the body is LoadComponentsAction's.
     */
    public final void readComponents(String packageName) {
        // invokeSuspend has no suspension point, so this call runs the whole load before
        // returning.
        new LoadComponentsAction(this, packageName, null).invokeSuspend(Unit.INSTANCE);
    }

    public final void filter(String query) {
        this.searchQuery = query;
        updateComponentGroups();
    }

    /**
     * Collapses an expanded type's group or expands a collapsed one.
     */
    public final void toggleGroup(ComponentType type) {
        // remove returns false only when the type was not collapsed, so this one set call decides
        // both directions.
        if (!this.collapsedTypes.remove(type)) {
            this.collapsedTypes.add(type);
        }
        updateComponentGroups();
    }

    public final void updateComponentGroups() {
        List list = this.components;
        if (list == null) {
            return;
        }
        List arrayList = list;
        // The query and the names are both lowercased with Locale.ROOT, which makes the match a
        // case-insensitive substring test. For example, "  Main " becomes "main" and matches
        // com.x.MainActivity.
        String obj = StringsKt.trim(this.searchQuery).toString();
        Locale locale = Locale.ROOT;
        String lowerCase = obj.toLowerCase(locale);
        // An empty or all-blank query keeps every component.
        if (lowerCase.length() > 0) {
            Iterable iterable = (Iterable) arrayList;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : iterable) {
                if (StringsKt.contains(((ComponentInfo) obj2).name.toLowerCase(locale), lowerCase, false)) {
                    arrayList2.add(obj2);
                }
            }
            arrayList = arrayList2;
        }
        ArrayList arrayList3 = new ArrayList();
        // Groups come out in ComponentType's declared order, and items keep the loader's sorted
        // order within each group.
        EnumEntries entries = ComponentType.ENTRIES;
        Iterator entriesIterator = entries.iterator();
        while (entriesIterator.hasNext()) {
            ComponentType componentType = (ComponentType) entriesIterator.next();
            Iterable iterable2 = (Iterable) arrayList;
            ArrayList arrayList4 = new ArrayList();
            for (Object obj3 : iterable2) {
                if (((ComponentInfo) obj3).type == componentType) {
                    arrayList4.add(obj3);
                }
            }
            if (!arrayList4.isEmpty()) {
                boolean z = true;
                // A group is collapsed only when no search is active and its type is in
                // collapsedTypes, so while searching every match is shown.
                if (!(lowerCase.length() == 0) || !this.collapsedTypes.contains(componentType)) {
                    z = false;
                }
                // The header count is the number of matches, even when the items are hidden.
                arrayList3.add(new ComponentGroupHeader(componentType, arrayList4.size(), z));
                if (!z) {
                    Iterator it = arrayList4.iterator();
                    while (it.hasNext()) {
                        arrayList3.add(new ComponentItem((ComponentInfo) it.next()));
                    }
                }
            }
        }
        this.componentItems.postValue(arrayList3);
    }
}
