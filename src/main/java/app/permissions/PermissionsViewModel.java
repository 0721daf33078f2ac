package app.permissions;

import regex.StringsKt;

import app.model.PermissionChild;
import app.model.PermissionEntry;
import app.model.PermissionGroupHeader;
import app.model.ProtectionLevel;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.lifecycle.F_2;
import androidx.lifecycle.b0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.enums.EnumEntryList;
import app.events.EventLogger;
import app.internal.EntryIterator;
import app.text.StringCase;

import app.checks.Intrinsics;

/**
 * Holds the permission list, the search query and the collapsed groups, and rebuilds the grouped
 * rows in items from them.
 */
public final class PermissionsViewModel extends b0_2 {
    public final PackageManager packageManager;
    public final EventLogger logger;
    /**
     * Holds ProtectionLevel values. It only has an effect while the query is empty.
     */
    public final LinkedHashSet collapsedGroups;
    public final F_2 loading;
    public final F_2 items;
    public String searchQuery;
    /**
     * Null until a load finishes. updateGroupedItems does nothing until then.
     */
    public List permissions;

    public PermissionsViewModel(PackageManager packageManager, EventLogger eventLogger) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(eventLogger, "logger");
        super();
        this.packageManager = packageManager;
        this.logger = eventLogger;
        this.loading = new F_2(Boolean.FALSE);
        this.items = new F_2();
        this.collapsedGroups = new LinkedHashSet();
        this.searchQuery = "";
    }

    /**
     * Never throws. An unknown permission or any other lookup failure gives an entry with the
     * fallback label, no description and OTHER protection.
     */
    public static final PermissionEntry createEntry(PermissionsViewModel viewModel, String name, boolean granted) {
        PackageManager packageManager = viewModel.packageManager;
        String fallbackLabel = StringsKt.shortName(name, name);
        try {
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(name, 0);
            String label = permissionInfo.loadLabel(packageManager).toString();
            // A blank label, or one equal to the raw name, falls back to the label derived from
            // the name.
            if (StringsKt.isBlank(label) || label.equals(name)) {
                label = null;
            }
            String shownLabel = label == null ? fallbackLabel : label;
            CharSequence descriptionText = permissionInfo.loadDescription(packageManager);
            String description;
            if (descriptionText == null || (description = descriptionText.toString()) == null || StringsKt.isBlank(description)) {
                description = null;
            }
            // Before API 28 the flag bits are masked off. Level 0x12 (signature plus the
            // privileged flag 0x10) masks to 2.
            int protection = Build.VERSION.SDK_INT >= 28 ? permissionInfo.getProtection()
                    : permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
            // Maps 0 to NORMAL, 1 to DANGEROUS, 2 and 3 to SIGNATURE, and anything else to OTHER.
            ProtectionLevel level = protection != 0 ? protection != 1 ? (protection == 2 || protection == 3) ? ProtectionLevel.SIGNATURE : ProtectionLevel.OTHER : ProtectionLevel.DANGEROUS : ProtectionLevel.NORMAL;
            return new PermissionEntry(name, shownLabel, description, level, granted);
        } catch (Exception e) {
            return new PermissionEntry(name, fallbackLabel, null, ProtectionLevel.OTHER, granted);
        }
    }

    public final void updateGroupedItems() {
        List<PermissionEntry> list = this.permissions;
        if (list == null) {
            return;
        }
        // Trimmed and lowercased with Locale.ROOT so matching does not depend on the device
        // locale, as it would with Turkish dotted and dotless i.
        String trimmed = StringsKt.trim(this.searchQuery).toString();
        Locale locale = Locale.ROOT;
        String lowerCase = StringCase.lowercase(locale, "ROOT", trimmed, locale, "toLowerCase(...)");
        List<PermissionEntry> visible;
        // An empty query shows every entry.
        if (lowerCase.length() != 0) {
            ArrayList matches = new ArrayList();
            for (Object element : list) {
                PermissionEntry permissionEntry = (PermissionEntry) element;
                Locale rootLocale = Locale.ROOT;
                // match the query against the label first, then the permission name
                if (!StringsKt.contains(StringCase.lowercase(rootLocale, "ROOT", permissionEntry.label, rootLocale, "toLowerCase(...)"), lowerCase, false)) {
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
        // Groups follow the order of ProtectionLevel.entries. A level with no visible entries gets
        // no header.
        EnumEntryList levels = ProtectionLevel.entries;
        EntryIterator levelIterator = new EntryIterator(3, levels);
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
                // The count covers the matching entries, even when the group is collapsed and its
                // rows are left out.
                rows.add(new PermissionGroupHeader(protectionLevel, inGroup.size(), collapsed));
                if (!collapsed) {
                    Iterator it = inGroup.iterator();
                    while (it.hasNext()) {
                        rows.add(new PermissionChild((PermissionEntry) it.next()));
                    }
                }
            }
        }
        this.items.i(rows);
    }
}
