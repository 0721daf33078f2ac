package ui.analysis.adapter;

import com.teldavo.appinspector.domain.AppInfo;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.ExcludedApp;
import app.analysis.model.FindingItem;
import app.analysis.model.HandlerHolder;
import app.analysis.model.SectionDividerItem;
import app.analysis.model.SectionFooterItem;
import app.analysis.model.SectionHeaderItem;
import app.analysis.model.SectionItem;
import app.analysis.model.SectionTitleItem;

import app.components.ComponentGroupHeader;
import app.components.ComponentItem;
import app.components.ComponentRow;

import app.export.ExportedFile;

import app.xref.XrefEntry;
import app.xref.XrefHeader;
import app.xref.XrefRow;

import recycler.ItemComparator;

import runtime.Intrinsics;

/**
 * A single comparator for eight list types. kind selects the item class, and items of another
 * class throw ClassCastException on the cast.
 */
public final class InspectorDiffCallback extends ItemComparator {
    public final int kind;

    public InspectorDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Kind 0 compares only package and app name, so changes to other AppInfo fields do not
        // rebind the row. Kind 4 uses full equals.
        switch (kind) {
            case 0:
                {
                    AppInfo oldApp = (AppInfo) oldItem;
                    AppInfo newApp = (AppInfo) newItem;
                    return Intrinsics.areEqual(oldApp.packName, newApp.packName) && Intrinsics.areEqual(oldApp.appName, newApp.appName);
                }
            case 1:
                return ((ExcludedApp) oldItem).equals((ExcludedApp) newItem);
            case 2:
                return ((AnalysisFinding) oldItem).equals((AnalysisFinding) newItem);
            case 3:
                return ((SectionItem) oldItem).equals((SectionItem) newItem);
            case 4:
                return ((AppInfo) oldItem).equals((AppInfo) newItem);
            case 5:
                return ((ComponentRow) oldItem).equals((ComponentRow) newItem);
            case 6:
                return ((ExportedFile) oldItem).equals((ExportedFile) newItem);
            default:
                // Every kind other than 0 through 6, negatives included, is treated as XrefRow.
                return ((XrefRow) oldItem).equals((XrefRow) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Decides identity, not content. A false result makes the list treat the pair as a removal
        // plus an insertion.
        switch (kind) {
            case 0:
                {
                    AppInfo oldApp = (AppInfo) oldItem;
                    AppInfo newApp = (AppInfo) newItem;
                    return Intrinsics.areEqual(oldApp.packName, newApp.packName);
                }
            case 1:
                {
                    ExcludedApp oldApp = (ExcludedApp) oldItem;
                    ExcludedApp newApp = (ExcludedApp) newItem;
                    return Intrinsics.areEqual(oldApp.packageName, newApp.packageName);
                }
            case 2:
                {
                    AnalysisFinding oldFinding = (AnalysisFinding) oldItem;
                    AnalysisFinding newFinding = (AnalysisFinding) newItem;
                    return Intrinsics.areEqual(oldFinding.packageName, newFinding.packageName);
                }
            case 3:
                {
                    SectionItem oldSection = (SectionItem) oldItem;
                    SectionItem newSection = (SectionItem) newItem;
                    // Any two SectionHeaderItems count as the same item, whatever their content.
                    // Pairs of differing subclasses fall through to false.
                    if (!(oldSection instanceof SectionHeaderItem) || !(newSection instanceof SectionHeaderItem)) {
                        if (oldSection instanceof HandlerHolder && newSection instanceof HandlerHolder) {
                            HandlerHolder oldHolder = (HandlerHolder) oldSection;
                            HandlerHolder newHolder = (HandlerHolder) newSection;
                            if (oldHolder.id == newHolder.id) {
                                return true;
                            }
                        } else if (oldSection instanceof SectionTitleItem && newSection instanceof SectionTitleItem) {
                            SectionTitleItem oldTitle = (SectionTitleItem) oldSection;
                            SectionTitleItem newTitle = (SectionTitleItem) newSection;
                            if (oldTitle.id == newTitle.id) {
                                return true;
                            }
                        } else if (oldSection instanceof FindingItem && newSection instanceof FindingItem) {
                            FindingItem oldFindingItem = (FindingItem) oldSection;
                            FindingItem newFindingItem = (FindingItem) newSection;
                            // Findings match only on equal index, package and detail. A changed
                            // detail therefore makes a new item rather than a content change.
                            if (oldFindingItem.index == newFindingItem.index) {
                                AnalysisFinding oldFinding = oldFindingItem.finding;
                                String oldPackage = oldFinding.packageName;
                                AnalysisFinding newFinding = newFindingItem.finding;
                                if (Intrinsics.areEqual(oldPackage, newFinding.packageName) && Intrinsics.areEqual(oldFinding.detail, newFinding.detail)) {
                                    return true;
                                }
                            }
                        } else if (oldSection instanceof SectionFooterItem && newSection instanceof SectionFooterItem) {
                            SectionFooterItem oldFooter = (SectionFooterItem) oldSection;
                            SectionFooterItem newFooter = (SectionFooterItem) newSection;
                            if (oldFooter.id == newFooter.id) {
                                return true;
                            }
                        } else if (oldSection instanceof SectionDividerItem && newSection instanceof SectionDividerItem) {
                            // Dividers carry no key, so any two dividers match.
                            return true;
                        }
                        // Reached for mismatched subclasses, for unlisted subclasses and for
                        // unequal keys.
                        return false;
                    }
                    return true;
                }
            case 4:
                {
                    AppInfo oldApp = (AppInfo) oldItem;
                    AppInfo newApp = (AppInfo) newItem;
                    return Intrinsics.areEqual(oldApp.packName, newApp.packName);
                }
            case 5:
                {
                    ComponentRow oldRow = (ComponentRow) oldItem;
                    ComponentRow newRow = (ComponentRow) newItem;
                    // Headers match by id and component items by component name. A header never
                    // matches an item.
                    if (oldRow instanceof ComponentGroupHeader && newRow instanceof ComponentGroupHeader) {
                        ComponentGroupHeader oldHeader = (ComponentGroupHeader) oldRow;
                        ComponentGroupHeader newHeader = (ComponentGroupHeader) newRow;
                        if (oldHeader.id == newHeader.id) {
                            return true;
                        }
                    } else if (oldRow instanceof ComponentItem && newRow instanceof ComponentItem) {
                        return ((ComponentItem) oldRow).component.name.equals(((ComponentItem) newRow).component.name);
                    }
                    return false;
                }
            case 6:
                {
                    ExportedFile oldFile = (ExportedFile) oldItem;
                    ExportedFile newFile = (ExportedFile) newItem;
                    // path must not be null on the old item, or equals throws
                    // NullPointerException.
                    return oldFile.path.equals(newFile.path);
                }
            default:
                {
                    XrefRow oldRow = (XrefRow) oldItem;
                    XrefRow newRow = (XrefRow) newItem;
                    // Same rule as kind 5: headers match by id and entries by target name.
                    if (oldRow instanceof XrefHeader && newRow instanceof XrefHeader) {
                        XrefHeader oldHeader = (XrefHeader) oldRow;
                        XrefHeader newHeader = (XrefHeader) newRow;
                        if (oldHeader.id == newHeader.id) {
                            return true;
                        }
                    } else if (oldRow instanceof XrefEntry && newRow instanceof XrefEntry) {
                        return ((XrefEntry) oldRow).target.name.equals(((XrefEntry) newRow).target.name);
                    }
                    return false;
                }
        }
    }
}
