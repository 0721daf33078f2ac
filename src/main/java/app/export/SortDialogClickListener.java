/*
 * Handles clicks in the app list's sort and export-settings dialogs. Kind 0 builds the export
 * field dialog: one label per AppField, with ticks taken from the stored enabled fields. A
 * CheckedItemListener keeps the shared array current, and an ExportDialogClickListener of kind 1
 * saves it on the positive button. Any other kind treats the clicked index as a sort choice. It
 * applies and persists that choice only for name sorts or when usage-stats permission is granted,
 * and otherwise asks for that permission.
 */
package app.export;

import app.export2.AppField;
import app.export2.ExportFieldSettings;
import app.list.AppListViewModel;
import app.list.ApplySortCoroutine;
import app.list.SortCriterion;
import app.list.SortDirection;
import app.list.SortOrder;
import app.usage.UsageStatsHelper;
import app.util2.NotificationUtils;

import androidx.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Set;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    // Selects whether this instance opens the export field dialog or applies a sort option.
    public final int kind;
    public final AppListFragment fragment;

    public SortDialogClickListener(AppListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        SortOrder order;
        switch (this.kind) {
            case 0:
                AppListFragment settingsFragment = this.fragment;
                settingsFragment.getEventLogger().logInteraction("export_settings", MapsKt.emptyMap(), settingsFragment.getScreen());
                ExportFieldSettings exportSettings = (ExportFieldSettings) settingsFragment.exportSettingsLazy.getValue();
                // Labels and ticks both come from values() in declaration order, so dialog row i
                // always stands for knownFields[i].
                AppField[] knownFields = AppField.values();
                ArrayList labelList = new ArrayList(knownFields.length);
                for (AppField appField : knownFields) {
                    labelList.add(settingsFragment.getString(appField.labelRes));
                }
                String[] labels = (String[]) labelList.toArray(new String[0]);
                // Copied into a set for the membership checks below.
                Set enabledFieldsas = CollectionsKt.toSet((Iterable) exportSettings.getEnabledFields());
                ArrayList checkedList = new ArrayList(knownFields.length);
                for (AppField appField3 : knownFields) {
                    checkedList.add(Boolean.valueOf(enabledFieldsas.contains(appField3)));
                }
                // This one array is shared: CheckedItemListener writes each tick into it and the
                // positive-button listener reads it, so the saved fields match the ticks on
                // screen.
                boolean[] checked = CollectionsKt.toBooleanArray(checkedList);
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireContext());
                builder.setTitle(R.string.select_fields_to_include);
                builder.setMultiChoiceItems((CharSequence[]) labels, checked, new CheckedItemListener(checked, 0));
                builder.setPositiveButton(R.string.export, new ExportDialogClickListener(settingsFragment, knownFields, checked, 1));
                // A null cancel listener just closes the dialog; the ticks are lost because the
                // array is held only by this dialog's listeners.
                builder.setNegativeButton(R.string.cancel, null);
                Dialog dialogas = builder.create();
                dialogas.show();
                return;
            default:
                AppListFragment sortFragment = this.fragment;
                // Logs the raw index before it is mapped.
                sortFragment.getEventLogger().logInteraction("sort_option", MapsKt.mapOf(new kotlin.Pair("index", Integer.valueOf(index))), sortFragment.getScreen());
                // Indexes 0 and 1 sort by name ascending and descending, 2 and 3 by size
                // descending and ascending, 4 by last use descending, and every other index,
                // negatives included, by last use ascending.
                switch (index) {
                    case 0:
                        order = new SortOrder(SortCriterion.NAME, SortDirection.ASC);
                        break;
                    case 1:
                        order = new SortOrder(SortCriterion.NAME, SortDirection.DESC);
                        break;
                    case 2:
                        order = new SortOrder(SortCriterion.SIZE, SortDirection.DESC);
                        break;
                    case 3:
                        order = new SortOrder(SortCriterion.SIZE, SortDirection.ASC);
                        break;
                    case 4:
                        order = new SortOrder(SortCriterion.LAST_USED, SortDirection.DESC);
                        break;
                    default:
                        order = new SortOrder(SortCriterion.LAST_USED, SortDirection.ASC);
                        break;
                }
                // Sorting by anything but name needs usage access.
                if (order.criterion == SortCriterion.NAME || UsageStatsHelper.hasUsageStatsPermission(sortFragment.requireContext())) {
                    AppListViewModel viewModel = sortFragment.getViewModel();
                    // The order is set on the view model and persisted as enum names (index 1
                    // stores NAME and DESC). A coroutine in viewModelScope then applies it, and
                    // that coroutine is cancelled when the view model is cleared.
                    viewModel.sortOrder = order;
                    SharedPreferences sortPreferences = PreferenceManager.getDefaultSharedPreferences(viewModel.context);
                    sortPreferences.edit().putString("pref_sort_criterion", order.criterion.name()).putString("pref_sort_direction", order.direction.name()).apply();
                    kotlinx.coroutines.BuildersKt.launch(viewModel.viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplySortCoroutine(viewModel, order, null));
                    dialog.dismiss();
                    return;
                }
                // Without permission the choice is neither stored nor applied; the dialog closes,
                // and the permission dialog's action opens usage access settings through
                // AppListSupplier kind 0.
                dialog.dismiss();
                NotificationUtils.showPermissionDialog(sortFragment.requireContext(), R.string.usage_stats_permission_required_title, new AppListSupplier(sortFragment, 0));
                return;
        }
    }
}
