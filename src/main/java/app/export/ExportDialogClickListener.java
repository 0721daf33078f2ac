/*
 * Handles the positive clicks of the export dialogs. Kind 0 logs the picked format, then exports
 * at once when the host is not MainActivity. Otherwise it shows a progress dialog and loads a
 * rewarded interstitial whose callback receives the export as a DeferredAction. Kind 1 turns the
 * ticked boxes into a set of AppField keys and saves it under export_enabled_fields, refusing an
 * empty selection. SortDialogClickListener builds kind 1 with AppField.values() and the array that
 * CheckedItemListener updates.
 */
package app.export;

import app.analysis.ui.FragmentActionFunction;
import app.ui.SnackbarUtils;
import app.events.EventLogger;
import app.export2.AppField;
import app.export2.ExportFieldSettings;
import app.export2.ExportFormat;
import app.tasks.InterstitialAdCallback;


import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;


import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.MainActivity;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * One click listener for the export dialogs, picked by kind. The types of options and selection
 * depend on kind: 0 uses ExportFormat[] and List<AppInfo>; 1 uses AppField[] and boolean[].
 */
public final class ExportDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the export dialog actions this instance runs.
    public final int kind;
    public final Fragment fragment;
    public final Enum[] options;
    public final Object selection;

    public ExportDialogClickListener(Fragment fragment, Enum[] options, Object selection, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.options = options;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                AppListFragment listFragment = (AppListFragment) this.fragment;
                EventLogger eventLogger = listFragment.getEventLogger();
                ExportFormat[] formats = (ExportFormat[]) this.options;
                // which indexes formats directly, so the dialog items must list the formats in
                // this array's order; the log carries the enum name, such as CSV.
                eventLogger.logInteraction("export_format_option", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("format", formats[which].name())), listFragment.getScreen());
                dialog.dismiss();
                ExportFormat format = formats[which];
                FragmentActivity hostActivity = listFragment.getActivity();
                List<AppInfo> apps = (List) this.selection;
                MainActivity mainActivity = null;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                // A null activity, as when the fragment is detached, also takes this path,
                // exporting right away with no progress dialog or ad.
                if (mainActivity == null) {
                    listFragment.exportApps(apps, format);
                    return;
                }
                String string = listFragment.getString(R.string.preparing_export);
                // The progress dialog is shown before the ad-in-progress check, which is why that
                // branch has to dismiss it.
                AlertDialog progressDialog = listFragment.createProgressDialog(string);
                progressDialog.show();
                DeferredAction deferredAction = new DeferredAction(listFragment, apps, format, 0);
                // Paired with the progress dialog and passed to the ad callback next to the
                // deferred export.
                FragmentActionFunction fragmentActionFunction = new FragmentActionFunction(progressDialog, 2, listFragment);
                // While rewardedAdInProgress is set, this click only dismisses the progress dialog and exports
                // nothing.
                if (mainActivity.rewardedAdInProgress) {
                    progressDialog.dismiss();
                    return;
                } else {
                    // Set before the asynchronous load, so a second click while loading takes the
                    // early return above.
                    mainActivity.rewardedAdInProgress = true;
                    String adUnitId = mainActivity.getString(R.string.admob_rewarded_interstitial_id);
                    // The export is handed over as deferredAction; this branch never calls
                    // exportApps itself. The rewarded interstitial comes from the ads stand-in.
                    InterstitialAdCallback adCallback = new InterstitialAdCallback(mainActivity, progressDialog, deferredAction, fragmentActionFunction);
                    RewardedInterstitialAd.load(new AdRequest.Builder(adUnitId).build(), adCallback);
                    return;
                }
            case 1:
                AppListFragment fieldsFragment = (AppListFragment) this.fragment;
                fieldsFragment.getEventLogger().logInteraction("export_settings_save", MapsKt.emptyMap(), fieldsFragment.getScreen());
                ArrayList selectedFields = new ArrayList();
                int fieldIndex = 0;
                // fieldIndex walks options in step with selection and keeps options[i] whenever
                // selection[i] is true; fields A, B, C with ticks true, false, true give [A, C].
                for (AppField field : (AppField[]) this.options) {
                    int checkedIndex = fieldIndex;
                    fieldIndex++;
                    if (((boolean[]) this.selection)[checkedIndex]) {
                        selectedFields.add(field);
                    }
                }
                // toSet drops duplicates and keeps first-seen order.
                Set checkedFields = CollectionsKt.toSet(selectedFields);
                // With nothing ticked the stored fields stay as they were and only a snackbar is
                // shown; the AlertDialog still closes after the button click.
                if (checkedFields.isEmpty()) {
                    SnackbarUtils.showSnackbar(fieldsFragment, fieldsFragment.getString(R.string.select_at_least_one_field), fieldsFragment.getAnchorId());
                    return;
                }
                ExportFieldSettings exportSettings = (ExportFieldSettings) fieldsFragment.exportSettingsLazy.getValue();
                SharedPreferences.Editor editor = exportSettings.prefs.edit();
                Iterable enabledFields = checkedFields;
                // Sized to the set's size; collectionSizeOrDefault falls back to 10 only for
                // non-collections.
                ArrayList fieldKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(enabledFields, 10));
                for (Object item : enabledFields) {
                    AppField enabledField = (AppField) item;
                    fieldKeys.add(enabledField.key);
                }
                // Replaces the whole stored set with these keys; apply writes to disk in the
                // background.
                editor.putStringSet("export_enabled_fields", CollectionsKt.toSet(fieldKeys)).apply();
                return;
            // The other kinds were another version's exported-files type filter; the built
            // ExportedFilesFragment runs its own dialog, so they are cut.
            default:
                return;
        }
    }
}
