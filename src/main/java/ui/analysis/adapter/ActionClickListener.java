/*
 * Runs one of several row actions when called as a Kotlin Function1: kind picks the branch, row
 * supplies the data and target is the callback or owner that receives it. Adapters build one per
 * bind and hand it to trackClick, so the row it carries is the item bound at that moment. Every
 * branch returns Unit.INSTANCE, and only kind 5 reads the argument value.
 */
package ui.analysis.adapter;

import com.teldavo.appinspector.R;
import regex.FindingActionListener;

import app.analysis.ui.ExcludedAppsCallback;
import app.analysis.ui.SectionDetailCallback;
import app.analysis.ui.SmartAnalysisCallback;






import app.icon.AppListAdapter;
import app.icon.AppRowMenuListener;
import app.icon.AppRowViewHolder;

import app.analysis.model.AnalysisFinding;
import app.analysis.model.ExcludedApp;
import model.FindingRow;
import app.analysis.model.ReportConfig;
import model.SectionHeaderRow;
import model.SeeAllRow;

import ui.binding.ScreenLayout;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Several small callbacks merged into one class; {@code kind} selects which action runs
 * with the bound {@code target} and {@code row}.
 */
public final class ActionClickListener implements Function1 {
    /**
     * Selects the branch in invoke; any other value (the library's own kinds are not built) does
     * nothing. A mismatched kind, target or row fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of the action, which depending on kind is a callback, an adapter, a fragment, a
     * view holder or a RecyclerView.
     */
    public final Object target;
    /**
     * Data for the action; for kind 8 it is the AppListAdapter and for kind 10 the
     * FileViewerFragment rather than a list item.
     */
    public final Object row;

    /**
     * Takes target first, then kind, then row, which differs from the field order; for example
     * ExcludedAppsAdapter passes (onRemove, 0, item).
     */
    public ActionClickListener(Object target, int kind, Object row) {
        this.kind = kind;
        this.target = target;
        this.row = row;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ExcludedApp row = (ExcludedApp) this.row;
                ((ExcludedAppsCallback) this.target).invoke(row);
                return Unit.INSTANCE;
            case 1:
                AnalysisFinding finding = (AnalysisFinding) this.row;
                ((SectionDetailCallback) this.target).invoke(finding);
                return Unit.INSTANCE;
            case 2:
                FindingRow model = (FindingRow) this.row;
                ((FindingActionListener) this.target).invoke(model.finding, model.section);
                return Unit.INSTANCE;
            case 3:
                SectionHeaderRow item = (SectionHeaderRow) this.row;
                ((SmartAnalysisCallback) this.target).invoke(item.sectionType);
                return Unit.INSTANCE;
            case 4:
                SeeAllRow row1 = (SeeAllRow) this.row;
                ((SmartAnalysisCallback) this.target).invoke(row1.section);
                return Unit.INSTANCE;
            case 5:
                // Here the incoming value is the checkbox state and must be a Boolean, and row is
                // the section type being toggled.
                boolean isChecked = ((Boolean) value).booleanValue();
                AnalysisFiltersFragment this_ = (AnalysisFiltersFragment) this.target;
                // Edits a new mutable set built from the current enabled sections. Adding a type
                // that is already present, or removing one that is absent, leaves the set as it
                // was.
                Set sections = CollectionsKt.toMutableSet((Iterable) this_.config.enabledSections);
                AnalysisSectionType type = (AnalysisSectionType) this.row;
                if (isChecked) {
                    sections.add(type);
                } else {
                    sections.remove(type);
                }
                // Saves a copy of the current config that carries the edited section set.
                this_.saveConfig(ReportConfig.copy(this_.config, false, false, null, 0L, 0L, 0L, 0, 0, sections, 511));
                return Unit.INSTANCE;
            case 7:
                AppListAdapter actions = (AppListAdapter) this.target;
                AppInfo app = (AppInfo) this.row;
                // Hands the row's app to the adapter's onAppClick callback.
                actions.onAppClick.invoke(app);
                return Unit.INSTANCE;
            case 8:
                AppRowViewHolder holder = (AppRowViewHolder) this.target;
                // Anchors the popup to the row's more button.
                PopupMenu popup = new PopupMenu(holder.itemView.getContext(), holder.binding.moreButton);
                popup.inflate(R.menu.popup_app_row);
                popup.setGravity(8388613);
                AppListAdapter listAdapter = (AppListAdapter) this.row;
                List currentList = listAdapter.getCurrentList();
                // getOrNull yields null when the holder's position lies outside the current list,
                // for instance when the holder is no longer bound. In that case the open_app item
                // keeps its inflated visibility.
                AppInfo info = (AppInfo) CollectionsKt.getOrNull(currentList, holder.getBindingAdapterPosition());
                if (info != null) {
                    MenuItem findItem = popup.getMenu().findItem(R.id.open_app);
                    if (findItem != null) {
                        Context context = holder.itemView.getContext();
                        String packageName = info.packName;
                        // Open app is shown only if the package manager returns a launch intent
                        // for the package.
                        findItem.setVisible(context.getPackageManager().getLaunchIntentForPackage(packageName) != null);
                    }
                }
                // Menu selections go to AppRowMenuListener with the same adapter and holder.
                popup.setOnMenuItemClickListener(new AppRowMenuListener(listAdapter, holder));
                popup.show();
                return Unit.INSTANCE;
            case 10:
                ((RecyclerView) this.target).smoothScrollToPosition(0);
                ScreenLayout screenLayout = ((FileViewerFragment) this.row).binding;
                screenLayout.addButton.hide();
                return Unit.INSTANCE;
            // Any kind without a case, such as 6 or 9, ends here and does nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
