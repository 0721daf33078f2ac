package app.export;

import app.analysis.ui.FragmentActionFunction;
import app.common.SnackbarHelper;
import app.di.InstallSource;
import app.events.EventLogger;
import app.export2.AppField;
import app.export2.ExportFieldSettings;
import app.export2.ExportFormat;
import app.exportedfiles.ExportModel;
import app.tasks.InterstitialAdCallback;

import ads_mobile_sdk.a3_2;
import ads_mobile_sdk.ab0;
import ads_mobile_sdk.ah0;
import ads_mobile_sdk.av2;
import ads_mobile_sdk.dw;
import ads_mobile_sdk.dx2;
import ads_mobile_sdk.fq2;
import ads_mobile_sdk.gq2;
import ads_mobile_sdk.hm3;
import ads_mobile_sdk.n90;
import ads_mobile_sdk.nj0;
import ads_mobile_sdk.np;
import ads_mobile_sdk.ob1;
import ads_mobile_sdk.rf1;
import ads_mobile_sdk.ru0;
import ads_mobile_sdk.sb0;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.z_2;

import app.ads2.A1;
import app.ads2.D4_2;
import app.ads2.a0;
import app.ads2.m0_2;
import app.ads2.o2_2;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.MainActivity;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One click listener for three dialogs, picked by kind. The types of options and selection depend
 * on kind: 0 uses ExportFormat[] and List<AppInfo>; 1 uses AppField[] and boolean[]; any other
 * uses ExportFormat[] and boolean[].
 */
public final class ExportDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which of the export dialog actions this instance runs.
    public final int kind;
    public final z_2 fragment;
    public final Enum[] options;
    public final Object selection;

    public ExportDialogClickListener(z_2 fragment, Enum[] options, Object selection, int kind) {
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
                // which indexes formats directly, so the dialog items must be in the same order as
                // options.
                eventLogger.logInteraction("export_format_option", o2_2.k("format", formats[which].name()), listFragment.screen);
                dialog.dismiss();
                ExportFormat format = formats[which];
                i.j hostActivity = listFragment.i();
                List<AppInfo> apps = (List) this.selection;
                MainActivity mainActivity = null;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                // Without a MainActivity host, the export runs at once, with no progress dialog
                // and no ad.
                if (mainActivity == null) {
                    listFragment.exportApps(apps, format);
                    return;
                }
                String string = listFragment.o(R.string.preparing_export);
                i.g progressDialog = listFragment.createProgressDialog(string);
                progressDialog.show();
                InstallSource installSource = new InstallSource(4, progressDialog);
                DeferredAction deferredAction = new DeferredAction(listFragment, apps, format, 0);
                FragmentActionFunction fragmentActionFunction = new FragmentActionFunction(progressDialog, 2, listFragment);
                // While isPaused is set, this click only dismisses the progress dialog and exports
                // nothing.
                if (mainActivity.isPaused) {
                    progressDialog.dismiss();
                    return;
                } else {
                    // Set before the load starts, so a second click while loading takes the branch
                    // above instead of starting another load.
                    mainActivity.isPaused = true;
                    String adUnitId = mainActivity.getString(2131951651);
                    LinkedHashSet stringSet = new LinkedHashSet<>();
                    LinkedHashMap stringMap = new LinkedHashMap<>();
                    Bundle extras = new Bundle();
                    HashSet firstHashSet = new HashSet<>();
                    HashSet secondHashSet = new HashSet<>();
                    LinkedHashMap extrasMap = new LinkedHashMap<>();
                    // The request carries only the ad unit id. Every collection is new and empty,
                    // and the two remaining slots are null.
                    O2.h_2 adRequest = new O2.h_2(adUnitId, stringSet, null, stringMap, extras, firstHashSet, secondHashSet, extrasMap, null);
                    // The export is handed over as deferredAction; this branch never calls
                    // exportApps itself.
                    InterstitialAdCallback adCallback = new InterstitialAdCallback(mainActivity, installSource, deferredAction, fragmentActionFunction);
                    dx2.d.getClass();
                    D4_2.a.getClass();
                    rf1 backgroundExecutor = (rf1) ((sb0) ru0.a()).T2.get();
                    sb0 sdkComponent = (sb0) ru0.a();
                    // The format constant and the same adRequest are wrapped separately for the
                    // loader module and the ad loader module.
                    av2 adFormat = av2.REWARDED_INTERSTITIAL;
                    Boolean disabledFlag = Boolean.FALSE;
                    ob1 emptyValue = a0.a;
                    a3_2 emptyTriple = new a3_2(emptyValue, emptyValue, emptyValue);
                    nj0 tripleSingleton = new nj0(emptyTriple);
                    sb0 rootComponent = sdkComponent.c;
                    m0_2 componentProvider = rootComponent.v0;
                    ads_mobile_sdk.b_2 wrappedProvider = new ads_mobile_sdk.b_2(componentProvider, 28);
                    nj0 wrappedSingleton = new nj0(wrappedProvider);
                    ob1 formatValue = ob1.a(adFormat);
                    ob1 disabledValue = ob1.a(disabledFlag);
                    ob1 requestValue = ob1.a(adRequest);
                    n90 requestHolder = new n90(requestValue);
                    ob1 secondDisabledValue = ob1.a(disabledFlag);
                    ah0 loaderFactory = rootComponent.g1;
                    m0_2 contextProvider = rootComponent.h;
                    np loaderModule = new np(loaderFactory, formatValue, requestHolder, wrappedSingleton, secondDisabledValue, contextProvider);
                    nj0 loaderSingleton = new nj0(loaderModule);
                    ob1 secondRequestValue = ob1.a(adRequest);
                    b.d_2 defaultModule = A1.v;
                    nj0 defaultSingleton = new nj0(defaultModule);
                    ah0 scopeFactory = rootComponent.u;
                    dw scopeModule = new dw(scopeFactory, defaultSingleton, 1);
                    nj0 scopeSingleton = new nj0(scopeModule);
                    m0_2 firstProvider = rootComponent.a3;
                    m0_2 secondProvider = rootComponent.t;
                    m0_2 thirdProvider = rootComponent.G;
                    m0_2 fourthProvider = rootComponent.d;
                    ab0 resultFactory = rootComponent.f3;
                    gq2 adLoaderModule = new gq2(firstProvider, scopeFactory, tripleSingleton, secondProvider, thirdProvider, wrappedSingleton, formatValue, fourthProvider, disabledValue, loaderSingleton, secondRequestValue, resultFactory, scopeSingleton, 0);
                    fq2 adLoader = (fq2) new nj0(adLoaderModule).get();
                    // The load is posted to backgroundExecutor, so onClick returns before any ad
                    // or export happens.
                    backgroundExecutor.a((r6.l_2) new hm3(adLoader, adCallback, null, 2));
                    return;
                }
            case 1:
                AppListFragment fieldsFragment = (AppListFragment) this.fragment;
                fieldsFragment.getEventLogger().logInteraction("export_settings_save", f6.s_2.a, fieldsFragment.screen);
                ArrayList selectedFields = new ArrayList();
                int fieldIndex = 0;
                // fieldIndex pairs each option with the same slot in the boolean array, so both
                // must have the same length. For example, [A, B, C] with [true, false, true]
                // selects A and C.
                for (AppField field : (AppField[]) this.options) {
                    int checkedIndex = fieldIndex;
                    fieldIndex++;
                    if (((boolean[]) this.selection)[checkedIndex]) {
                        selectedFields.add(field);
                    }
                }
                Set checkedFields = f6.j.o0(selectedFields);
                // An empty selection shows a snackbar and leaves the stored fields unchanged.
                if (checkedFields.isEmpty()) {
                    SnackbarHelper.showSnackbar(fieldsFragment, fieldsFragment.o(R.string.select_at_least_one_field), fieldsFragment.getAnchorId());
                    return;
                }
                ExportFieldSettings exportSettings = (ExportFieldSettings) fieldsFragment.exportSettingsLazy.getValue();
                SharedPreferences.Editor editor = exportSettings.prefs.edit();
                Iterable enabledFields = checkedFields;
                ArrayList fieldKeys = new ArrayList(f6.l_2.I(enabledFields));
                for (Object item : enabledFields) {
                    AppField enabledField = (AppField) item;
                    fieldKeys.add(enabledField.key);
                }
                // Stores field keys, not labels, under export_enabled_fields. apply() writes
                // asynchronously.
                editor.putStringSet("export_enabled_fields", f6.j.o0(fieldKeys)).apply();
                return;
            default:
                ExportedFilesFragment filesFragment = (ExportedFilesFragment) this.fragment;
                filesFragment.getPreferences().logInteraction("filter_types_save", f6.s_2.a, filesFragment.screen);
                ExportModel exportModel = filesFragment.getExportModel();
                ArrayList selectedTypes = new ArrayList();
                int typeIndex = 0;
                // Same positional pairing as the field loop: options and checked array must line
                // up.
                for (ExportFormat type : (ExportFormat[]) this.options) {
                    int checkedTypeIndex = typeIndex;
                    typeIndex++;
                    if (((boolean[]) this.selection)[checkedTypeIndex]) {
                        selectedTypes.add(type);
                    }
                }
                Set set = f6.j.o0(selectedTypes);
                // The new set replaces filterTypes before applyFilters runs. An empty selection is
                // accepted here, unlike the field dialog.
                exportModel.filterTypes = set;
                exportModel.applyFilters();
                return;
        }
    }
}
