/*
 * Holds one app's permission entries and turns them into rows grouped by protection level for
 * display. load and refresh fill permissions through the coroutine bodies. filter changes the
 * search query and toggleGroup changes the collapsed set, and each of these, like load and
 * refresh, ends in updateGroupedItems, which posts a complete new row list to items. loading
 * tracks whether a load is running.
 */
package app.permissions;

import kotlin.text.StringsKt;

import app.model.PermissionChild;
import app.model.PermissionEntry;
import app.model.PermissionGroupHeader;
import app.model.PermissionRow;
import app.model.ProtectionLevel;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import app.events.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionsViewModel extends ViewModel {
    public final PackageManager packageManager;
    public final EventLogger logger;
    /**
     * Holds the ProtectionLevel values whose child rows are hidden. It is never cleared, so
     * collapsed groups stay collapsed across loads and refreshes.
     */
    public final LinkedHashSet collapsedGroups;
    public final MutableLiveData<Boolean> loading;
    public final MutableLiveData<List<PermissionRow>> items;
    public String searchQuery;
    /**
     * Null until a load finishes, so filter or toggleGroup calls before then post nothing.
     */
    public List permissions;

    public PermissionsViewModel(PackageManager packageManager, EventLogger eventLogger) {
        super();
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(eventLogger, "logger");
        this.packageManager = packageManager;
        this.logger = eventLogger;
        this.loading = new MutableLiveData<>(Boolean.FALSE);
        this.items = new MutableLiveData<>();
        this.collapsedGroups = new LinkedHashSet();
        // An empty query means no filtering.
        this.searchQuery = "";
    }

    /**
     * Builds one entry from PackageManager data. The label is the system label unless that label
     * is blank or equals the raw name, in which case the text after the last dot is used; for
     * example "android.permission.CAMERA" gives "CAMERA". A missing or blank description becomes
     * null. The protection value maps 0 to NORMAL, 1 to DANGEROUS, 2 or 3 to SIGNATURE, and
     * anything else to OTHER.
     */
    public static final PermissionEntry createEntry(PermissionsViewModel viewModel, String name, boolean granted) {
        PackageManager packageManager = viewModel.packageManager;
        // If the name has no dot, substringAfterLast returns the whole name.
        String fallbackLabel = StringsKt.substringAfterLast(name, '.', name);
        try {
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(name, 0);
            String label = permissionInfo.loadLabel(packageManager).toString();
            if (StringsKt.isBlank(label) || label.equals(name)) {
                label = null;
            }
            String shownLabel = label == null ? fallbackLabel : label;
            CharSequence descriptionText = permissionInfo.loadDescription(packageManager);
            String description;
            if (descriptionText == null || (description = descriptionText.toString()) == null || StringsKt.isBlank(description)) {
                description = null;
            }
            // On API 28 and later getProtection supplies the base protection; older releases mask
            // protectionLevel down to its base bits instead.
            int protection = Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtection()
                    : permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
            ProtectionLevel level = protection != 0 ? protection != 1 ? (protection == 2 || protection == 3) ? ProtectionLevel.SIGNATURE : ProtectionLevel.OTHER : ProtectionLevel.DANGEROUS : ProtectionLevel.NORMAL;
            return new PermissionEntry(name, shownLabel, description, level, granted);
        } catch (Exception e) {
            // A permission the system cannot describe, such as an undeclared custom one, still
            // gets an entry with the fallback label, no description and OTHER.
            return new PermissionEntry(name, fallbackLabel, null, ProtectionLevel.OTHER, granted);
        }
    }

    /**
     * Reads the app's requested permissions. Runs on the caller's thread (the fragment calls it on
     * Dispatchers.IO); the body is LoadPermissionsCoroutine's.
     */
    public final void load(String packageName) {
        // The null continuation works because invokeSuspend completes synchronously and never
        // resumes anything.
        new LoadPermissionsCoroutine(this, packageName, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Re-reads the grant states of the loaded permissions (RefreshPermissionsCoroutine's body).
     */
    public final void refresh(String packageName, List list) {
        new RefreshPermissionsCoroutine(this, packageName, list, null).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A null query (search closed) clears the filter.
     */
    public final void filter(String query) {
        // The raw query is stored here; trimming and lowercasing happen in updateGroupedItems.
        this.searchQuery = query == null ? "" : query;
        updateGroupedItems();
    }

    /**
     * Collapses an expanded group or expands a collapsed one.
     */
    public final void toggleGroup(ProtectionLevel level) {
        // remove returns true only if the level was collapsed, so a single membership check flips
        // the state.
        if (!this.collapsedGroups.remove(level)) {
            this.collapsedGroups.add(level);
        }
        updateGroupedItems();
    }

    /**
     * Rebuilds the row list from permissions, the current query and the collapsed set. It first
     * filters by a case-insensitive substring match on the label or name. It then emits, for each
     * protection level in enum order, a header and, unless the group is collapsed, one child row
     * per entry.
     */
    public final void updateGroupedItems() {
        List<PermissionEntry> list = this.permissions;
        if (list == null) {
            return;
        }
        String trimmed = StringsKt.trim(this.searchQuery).toString();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps case folding independent of the device language, so the query and the
        // entry text fold the same way.
        String lowerCase = trimmed.toLowerCase(locale);
        List<PermissionEntry> visible;
        if (lowerCase.length() != 0) {
            ArrayList matches = new ArrayList();
            for (Object element : list) {
                PermissionEntry permissionEntry = (PermissionEntry) element;
                Locale rootLocale = Locale.ROOT;
                // match the query against the label first, then the permission name
                if (!StringsKt.contains(permissionEntry.label.toLowerCase(rootLocale), lowerCase, false)) {
                    String lowerCaseName = permissionEntry.name.toLowerCase(rootLocale);
                    Intrinsics.checkNotNullExpressionValue(lowerCaseName, "toLowerCase(...)");
                    if (!StringsKt.contains(lowerCaseName, lowerCase, false)) {
                        continue;
                    }
                }
                matches.add(element);
            }
            visible = matches;
        } else {
            visible = list;
        }
        ArrayList rows = new ArrayList();
        // Groups appear in the enum's declaration order, and a level with no visible entries
        // produces no header at all.
        EnumEntries levels = ProtectionLevel.entries;
        Iterator levelIterator = levels.iterator();
        while (levelIterator.hasNext()) {
            ProtectionLevel protectionLevel = (ProtectionLevel) levelIterator.next();
            ArrayList inGroup = new ArrayList();
            for (Object element : visible) {
                if (((PermissionEntry) element).protection == protectionLevel) {
                    inGroup.add(element);
                }
            }
            if (!inGroup.isEmpty()) {
                // groups can only be collapsed while no search is active
                boolean collapsed = (lowerCase.length() == 0) && this.collapsedGroups.contains(protectionLevel);
                // The header's count is the number of visible entries in the group, whether or not
                // the group is collapsed.
                rows.add(new PermissionGroupHeader(protectionLevel, inGroup.size(), collapsed));
                if (!collapsed) {
                    Iterator it = inGroup.iterator();
                    while (it.hasNext()) {
                        rows.add(new PermissionChild((PermissionEntry) it.next()));
                    }
                }
            }
        }
        // postValue lets this run from a background thread such as the loading coroutines; each
        // call replaces the whole list.
        this.items.postValue(rows);
    }
}
