/*
 * Gives DiffUtil identity and content checks for several list item types, chosen by a kind code
 * fixed at construction. areItemsTheSame decides which old and new rows are the same entry, keyed
 * by package name, path, id or name depending on the kind, and areContentsTheSame then decides
 * whether a matched row must be rebound. Kinds 0 and 4 both take AppInfo but check contents
 * differently, and the row families for kind 3, kind 5 and the default branch match only rows of
 * the same subclass. The casts assume every list diffed by one instance holds only that kind's
 * type.
 */
package ui.analysis.adapter;

import com.teldavo.appinspector.domain.AppInfo;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.ExcludedApp;
import model.FindingRow;
import model.SectionHeaderRow;
import model.GateRow;
import model.SeeAllRow;
import model.SummaryRow;
import model.SmartAnalysisRow;
import model.TipRow;

import app.components.model.ComponentGroupHeader;
import app.components.model.ComponentItem;
import app.components.model.ComponentRow;

import app.export.ExportedFile;

import app.model.PermissionChild;
import app.model.PermissionGroupHeader;
import app.model.PermissionRow;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class InspectorDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Kind code: 0 and 4 AppInfo, 1 ExcludedApp, 2 AnalysisFinding, 3 SmartAnalysisRow, 5
     * ComponentRow, 6 ExportedFile, anything else PermissionRow.
     */
    public final int kind;

    public InspectorDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 compares only package and display name, with null-tolerant equality,
                    // so two AppInfo values that differ only in other fields count as unchanged
                    // and the row is not rebound.
                    AppInfo oldApp = (AppInfo) oldItem;
                    AppInfo newApp = (AppInfo) newItem;
                    return Intrinsics.areEqual(oldApp.packName, newApp.packName) && Intrinsics.areEqual(oldApp.appName, newApp.appName);
                }
            case 1:
                // Every kind except 0 relies on its type's equals, so its content check is exactly
                // as fine as that method.
                return ((ExcludedApp) oldItem).equals((ExcludedApp) newItem);
            case 2:
                return ((AnalysisFinding) oldItem).equals((AnalysisFinding) newItem);
            case 3:
                return ((SmartAnalysisRow) oldItem).equals((SmartAnalysisRow) newItem);
            case 4:
                return ((AppInfo) oldItem).equals((AppInfo) newItem);
            case 5:
                return ((ComponentRow) oldItem).equals((ComponentRow) newItem);
            case 6:
                return ((ExportedFile) oldItem).equals((ExportedFile) newItem);
            default:
                // Every kind other than 0 through 6, negatives included, is treated as PermissionRow.
                return ((PermissionRow) oldItem).equals((PermissionRow) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (kind) {
            case 0:
                {
                    AppInfo oldApp = (AppInfo) oldItem;
                    AppInfo newApp = (AppInfo) newItem;
                    // Kinds 0 and 4 both key apps by package name, so a renamed app keeps its row
                    // and only its contents are checked again.
                    return Intrinsics.areEqual(oldApp.packName, newApp.packName);
                }
            case 1:
                {
                    // Excluded apps and findings are keyed by package name alone.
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
                    SmartAnalysisRow oldSection = (SmartAnalysisRow) oldItem;
                    SmartAnalysisRow newSection = (SmartAnalysisRow) newItem;
                    // Any two summary rows count as the same item, whatever their content.
                    // Pairs of differing subclasses fall through to false.
                    if (!(oldSection instanceof SummaryRow) || !(newSection instanceof SummaryRow)) {
                        // Section headers, tips and see-all footers are keyed only by their
                        // section value.
                        if (oldSection instanceof SectionHeaderRow && newSection instanceof SectionHeaderRow) {
                            SectionHeaderRow oldHolder = (SectionHeaderRow) oldSection;
                            SectionHeaderRow newHolder = (SectionHeaderRow) newSection;
                            if (oldHolder.sectionType == newHolder.sectionType) {
                                return true;
                            }
                        } else if (oldSection instanceof TipRow && newSection instanceof TipRow) {
                            TipRow oldTitle = (TipRow) oldSection;
                            TipRow newTitle = (TipRow) newSection;
                            if (oldTitle.section == newTitle.section) {
                                return true;
                            }
                        } else if (oldSection instanceof FindingRow && newSection instanceof FindingRow) {
                            FindingRow oldFindingItem = (FindingRow) oldSection;
                            FindingRow newFindingItem = (FindingRow) newSection;
                            // Findings match only on equal section, package and detail. A changed
                            // detail therefore makes a new item rather than a content change.
                            if (oldFindingItem.section == newFindingItem.section) {
                                AnalysisFinding oldFinding = oldFindingItem.finding;
                                String oldPackage = oldFinding.packageName;
                                AnalysisFinding newFinding = newFindingItem.finding;
                                if (Intrinsics.areEqual(oldPackage, newFinding.packageName) && Intrinsics.areEqual(oldFinding.detail, newFinding.detail)) {
                                    return true;
                                }
                            }
                        } else if (oldSection instanceof SeeAllRow && newSection instanceof SeeAllRow) {
                            SeeAllRow oldFooter = (SeeAllRow) oldSection;
                            SeeAllRow newFooter = (SeeAllRow) newSection;
                            if (oldFooter.section == newFooter.section) {
                                return true;
                            }
                        } else if (oldSection instanceof GateRow && newSection instanceof GateRow) {
                            // The gate carries no key, so any two gate rows match.
                            return true;
                        }
                        // Reached for mismatched subclasses and for rows of the same subclass
                        // whose keys differ.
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
                    // Component rows match only within the same subclass: group headers by id,
                    // items by component name.
                    if (oldRow instanceof ComponentGroupHeader && newRow instanceof ComponentGroupHeader) {
                        ComponentGroupHeader oldHeader = (ComponentGroupHeader) oldRow;
                        ComponentGroupHeader newHeader = (ComponentGroupHeader) newRow;
                        if (oldHeader.id == newHeader.id) {
                            return true;
                        }
                    } else if (oldRow instanceof ComponentItem && newRow instanceof ComponentItem) {
                        // The old item's component name is the receiver of equals, so it must be
                        // non-null; a null new name just yields false.
                        return ((ComponentItem) oldRow).component.name.equals(((ComponentItem) newRow).component.name);
                    }
                    // Mixed header and item pairs, and headers with different ids, end here as
                    // different items.
                    return false;
                }
            case 6:
                {
                    ExportedFile oldFile = (ExportedFile) oldItem;
                    ExportedFile newFile = (ExportedFile) newItem;
                    // Exported files are keyed by path through equals, so the old file's path must
                    // be non-null.
                    return oldFile.path.equals(newFile.path);
                }
            default:
                {
                    PermissionRow oldRow = (PermissionRow) oldItem;
                    PermissionRow newRow = (PermissionRow) newItem;
                    // Permission rows use the same scheme as component rows: headers by id,
                    // children by the detail's name, and any mixed pair is a different item.
                    if (oldRow instanceof PermissionGroupHeader && newRow instanceof PermissionGroupHeader) {
                        PermissionGroupHeader oldHeader = (PermissionGroupHeader) oldRow;
                        PermissionGroupHeader newHeader = (PermissionGroupHeader) newRow;
                        if (oldHeader.id == newHeader.id) {
                            return true;
                        }
                    } else if (oldRow instanceof PermissionChild && newRow instanceof PermissionChild) {
                        // As with components, the old child's detail name must be non-null for
                        // this equals call.
                        return ((PermissionChild) oldRow).detail.name.equals(((PermissionChild) newRow).detail.name);
                    }
                    return false;
                }
        }
    }
}
