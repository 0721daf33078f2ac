package app.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.pdf.view.PdfView;

import app.ads2.ClientFactory;
import app.ads2.StringConcat;
import app.analysis.AnalysisViewModel;
import app.analysis.AppListViewModel;
import app.analysis.InstalledAppsViewModel;
import app.analysis.ReportViewModel;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.analysis2.AppsRepository;
import app.components.AppComponentsViewModel;
import app.core.CoreDefinitions;
import app.detail.DetailViewModel;
import app.events.EventDispatcher;
import app.events.EventLogger;
import app.export.ExportModel;
import app.export2.AppField;
import app.export2.BoolValue;
import app.export2.BytesValue;
import app.export2.DateMillisValue;
import app.export2.EmptyValue;
import app.export2.ExportableApp;
import app.export2.StrValue;
import app.items.ItemInfo;
import app.manifest.ComponentInfo;
import app.modules.BeanHolder;
import app.modules.ModuleDefinitions;
import app.permissions.PermissionsViewModel;
import app.ads2.ObjectUtils;
import icons.IconSaver;

import com.teldavo.appinspector.model.database.AppsDatabase;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/**
 * One class stands in for many single-argument functions. The index picks which case body runs, so
 * each index must keep its meaning wherever an instance is built with it.
 */
public final class LambdaDispatcher implements r6.l_2 {
    public final int index;

    public LambdaDispatcher(int index) {
        this.index = index;
    }

    @Override // r6.l_2
    public final Object invoke(Object obj) {
        t7.c_2 factoryKind = t7.c_2.Factory;
        t7.c_2 singletonKind = t7.c_2.Singleton;
        z7.a_2 rootQualifier = A7.a_2.c;
        e6.l_2 unit = e6.l_2.a;
        // Indices 0 to 28 have their own bodies. Every other index falls through to the default
        // case.
        switch (this.index) {
            case 0:
                // Returns true only when the argument is null.
                return Boolean.valueOf(obj == null);
            case 1: {
                r0.d_2 anim = (r0.d_2) obj;
                s6.i_2.e(anim, "$this$anim");
                // Sets all four fields of the receiver and returns unit. Nothing is read from the
                // receiver.
                anim.a = 2130771998;
                anim.b = 2130772018;
                anim.c = 2130771997;
                anim.d = 2130772019;
                return unit;
            }
            case 2: {
                i6.f_2 element = (i6.f_2) obj;
                // Any element that is not a BeanHolder, including null, maps to null.
                if (element instanceof BeanHolder) {
                    return (BeanHolder) element;
                }
                return null;
            }
            case 3: {
                L0.d_2 selection = (L0.d_2) obj;
                s6.i_2.e(selection, "it");
                return selection.a;
            }
            case 4:
                // The ordinal follows the declaration order of the enum constants, so reordering
                // them changes this value.
                return ((ComponentInfo) obj).type.ordinal();
            case 5: {
                String name = ((ComponentInfo) obj).name;
                String shortName = B6.j.w0(name, name);
                // Locale.ROOT keeps the lowercasing the same whatever the device language is, for
                // example the Turkish dotted and dotless i.
                Locale locale = Locale.ROOT;
                return ObjectUtils.checkedLowerCase(locale, "ROOT", shortName, locale, "toLowerCase(...)");
            }
            case 6: {
                D0.g source = (D0.g) obj;
                s6.i_2.e(source, "it");
                return source.b;
            }
            case 7: {
                Q0.i_2 item = (Q0.i_2) obj;
                Set set = PdfView.H0;
                s6.i_2.e(item, "it");
                return unit;
            }
            case 8: {
                Q0.i_2 item = (Q0.i_2) obj;
                Set set = PdfView.H0;
                s6.i_2.e(item, "it");
                return unit;
            }
            case 9:
                return ((ItemInfo) obj).kind.ordinal();
            case 10: {
                String label = ((ItemInfo) obj).label;
                // Locale.ROOT keeps the result independent of the device language.
                Locale locale = Locale.ROOT;
                return ObjectUtils.checkedLowerCase(locale, "ROOT", label, locale, "toLowerCase(...)");
            }
            case 11:
                // Prints the byte as two uppercase hex digits. A negative byte is shown as its
                // unsigned value: (byte) -1 gives "FF" and (byte) 10 gives "0A".
                return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
            case 12: {
                x7.a_2 module = (x7.a_2) obj;
                s6.i_2.e(module, "$this$module");
                s6.d_2 settingsType = s6.t_2.a(AnalysisSettingsStore.class);
                // Stores and repositories are registered with the Singleton kind inside v7.c_2.
                // View models use the Factory kind inside v7.a_2. Keep each kind paired with its
                // wrapper.
                t7.b_2 settingsBean = new t7.b_2(rootQualifier, settingsType, new ModuleDefinitions(12), singletonKind);
                // The ModuleDefinitions index picks the body that creates this type, so it must
                // stay paired with the same class.
                module.a(w4.u0_2.o(settingsType, null, rootQualifier), new v7.c_2(settingsBean), false);
                s6.d_2 reportRepositoryType = s6.t_2.a(AnalysisReportRepository.class);
                t7.b_2 reportRepositoryBean = new t7.b_2(rootQualifier, reportRepositoryType, new ModuleDefinitions(13), singletonKind);
                module.a(w4.u0_2.o(reportRepositoryType, null, rootQualifier), new v7.c_2(reportRepositoryBean), false);
                s6.d_2 analysisType = s6.t_2.a(AnalysisViewModel.class);
                t7.b_2 analysisBean = new t7.b_2(rootQualifier, analysisType, new ModuleDefinitions(14), factoryKind);
                module.a(w4.u0_2.o(analysisType, null, rootQualifier), new v7.a_2(analysisBean), false);
                s6.d_2 reportType = s6.t_2.a(ReportViewModel.class);
                t7.b_2 reportBean = new t7.b_2(rootQualifier, reportType, new ModuleDefinitions(15), factoryKind);
                module.a(w4.u0_2.o(reportType, null, rootQualifier), new v7.a_2(reportBean), false);
                s6.d_2 installedType = s6.t_2.a(InstalledAppsViewModel.class);
                t7.b_2 installedBean = new t7.b_2(rootQualifier, installedType, new ModuleDefinitions(16), factoryKind);
                module.a(w4.u0_2.o(installedType, null, rootQualifier), new v7.a_2(installedBean), false);
                s6.d_2 appListType = s6.t_2.a(AppListViewModel.class);
                t7.b_2 appListBean = new t7.b_2(rootQualifier, appListType, new ModuleDefinitions(17), factoryKind);
                module.a(w4.u0_2.o(appListType, null, rootQualifier), new v7.a_2(appListBean), false);
                return unit;
            }
            case 13: {
                x7.a_2 module = (x7.a_2) obj;
                s6.i_2.e(module, "$this$module");
                s6.d_2 detailType = s6.t_2.a(DetailViewModel.class);
                t7.b_2 detailBean = new t7.b_2(rootQualifier, detailType, new ModuleDefinitions(18), factoryKind);
                module.a(w4.u0_2.o(detailType, null, rootQualifier), new v7.a_2(detailBean), false);
                s6.d_2 permissionsType = s6.t_2.a(PermissionsViewModel.class);
                t7.b_2 permissionsBean = new t7.b_2(rootQualifier, permissionsType, new ModuleDefinitions(19), factoryKind);
                module.a(w4.u0_2.o(permissionsType, null, rootQualifier), new v7.a_2(permissionsBean), false);
                s6.d_2 componentsType = s6.t_2.a(AppComponentsViewModel.class);
                t7.b_2 componentsBean = new t7.b_2(rootQualifier, componentsType, new ModuleDefinitions(20), factoryKind);
                module.a(w4.u0_2.o(componentsType, null, rootQualifier), new v7.a_2(componentsBean), false);
                return unit;
            }
            case 14: {
                x7.a_2 module = (x7.a_2) obj;
                s6.i_2.e(module, "$this$module");
                s6.d_2 databaseType = s6.t_2.a(AppsDatabase.class);
                t7.b_2 databaseBean = new t7.b_2(rootQualifier, databaseType, new ModuleDefinitions(21), singletonKind);
                module.a(w4.u0_2.o(databaseType, null, rootQualifier), new v7.c_2(databaseBean), false);
                s6.d_2 appsRepositoryType = s6.t_2.a(AppsRepository.class);
                t7.b_2 appsRepositoryBean = new t7.b_2(rootQualifier, appsRepositoryType, new ModuleDefinitions(22), singletonKind);
                module.a(w4.u0_2.o(appsRepositoryType, null, rootQualifier), new v7.c_2(appsRepositoryBean), false);
                // This is written fully qualified because app.analysis.AppListViewModel is
                // imported under the same simple name. Two distinct types are registered.
                s6.d_2 listType = s6.t_2.a(app.list.AppListViewModel.class);
                t7.b_2 listBean = new t7.b_2(rootQualifier, listType, new ModuleDefinitions(23), factoryKind);
                module.a(w4.u0_2.o(listType, null, rootQualifier), new v7.a_2(listBean), false);
                s6.d_2 exportType = s6.t_2.a(ExportModel.class);
                t7.b_2 exportBean = new t7.b_2(rootQualifier, exportType, new ModuleDefinitions(24), factoryKind);
                module.a(w4.u0_2.o(exportType, null, rootQualifier), new v7.a_2(exportBean), false);
                return unit;
            }
            case 15: {
                x7.a_2 module = (x7.a_2) obj;
                s6.i_2.e(module, "$this$module");
                s6.d_2 resourcesType = s6.t_2.a(Resources.class);
                t7.b_2 resourcesBean = new t7.b_2(rootQualifier, resourcesType, new ModuleDefinitions(25), singletonKind);
                module.a(w4.u0_2.o(resourcesType, null, rootQualifier), new v7.c_2(resourcesBean), false);
                s6.d_2 iconSaverType = s6.t_2.a(IconSaver.class);
                t7.b_2 iconSaverBean = new t7.b_2(rootQualifier, iconSaverType, new ModuleDefinitions(26), singletonKind);
                module.a(w4.u0_2.o(iconSaverType, null, rootQualifier), new v7.c_2(iconSaverBean), false);
                s6.d_2 packageManagerType = s6.t_2.a(PackageManager.class);
                t7.b_2 packageManagerBean = new t7.b_2(rootQualifier, packageManagerType, new ModuleDefinitions(27), singletonKind);
                module.a(w4.u0_2.o(packageManagerType, null, rootQualifier), new v7.c_2(packageManagerBean), false);
                s6.d_2 preferencesType = s6.t_2.a(SharedPreferences.class);
                t7.b_2 preferencesBean = new t7.b_2(rootQualifier, preferencesType, new ModuleDefinitions(28), singletonKind);
                module.a(w4.u0_2.o(preferencesType, null, rootQualifier), new v7.c_2(preferencesBean), false);
                s6.d_2 dispatcherType = s6.t_2.a(EventDispatcher.class);
                // The dispatcher uses CoreDefinitions index 1 and the logger uses index 0. The
                // indices do not follow the order of registration.
                t7.b_2 dispatcherBean = new t7.b_2(rootQualifier, dispatcherType, new CoreDefinitions(1), singletonKind);
                module.a(w4.u0_2.o(dispatcherType, null, rootQualifier), new v7.c_2(dispatcherBean), false);
                s6.d_2 loggerType = s6.t_2.a(EventLogger.class);
                t7.b_2 loggerBean = new t7.b_2(rootQualifier, loggerType, new CoreDefinitions(0), singletonKind);
                module.a(w4.u0_2.o(loggerType, null, rootQualifier), new v7.c_2(loggerBean), false);
                return unit;
            }
            case 16: {
                AppField column = (AppField) obj;
                s6.i_2.e(column, "it");
                String title;
                int position = 0;
                // The title is quoted only when it holds a CSV delimiter, quote or line break.
                while (true) {
                    title = column.title;
                    if (position >= title.length()) {
                        // An empty title, or one with none of the listed characters, is returned
                        // unchanged.
                        return title;
                    }
                    char ch = title.charAt(position);
                    if (ch == ',' || ch == '"' || ch == '\n' || ch == '\r') {
                        break;
                    }
                    position++;
                }
                // Otherwise the title is wrapped in double quotes.
                title = StringConcat.concat("\"", B6.r_2.c0(title, "\"", "\"\""), "\"");
                return title;
            }
            case 17: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.appName);
            }
            case 18: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                AppField.Companion.getClass();
                Boolean ignoresOptimization = exportable.ignoresBatteryOptimization;
                // A null flag becomes EmptyValue rather than false, so "unknown" stays apart from
                // "does not ignore".
                return ignoresOptimization != null ? new BoolValue(ignoresOptimization.booleanValue()) : EmptyValue.INSTANCE;
            }
            case 19: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                return new StrValue(exportable.packageName);
            }
            case 20: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                Number size = exportable.sizeBytes;
                return size != null ? new BytesValue(size.longValue()) : EmptyValue.INSTANCE;
            }
            case 21: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                Long lastUsed = exportable.lastUsed;
                // Zero and negative times count as unknown. They export as EmptyValue instead of a
                // date.
                if (lastUsed == null || lastUsed.longValue() <= 0) {
                    lastUsed = null;
                }
                AppField.Companion.getClass();
                return lastUsed != null ? new DateMillisValue(lastUsed.longValue()) : EmptyValue.INSTANCE;
            }
            case 22: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.versionName);
            }
            case 23: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                return ClientFactory.numberOrEmpty(AppField.Companion, exportable.versionCode);
            }
            case 24: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                Integer targetSdk = exportable.targetSdk;
                // The value is widened to Long for numberOrEmpty. Null stays null.
                return ClientFactory.numberOrEmpty(AppField.Companion, targetSdk != null ? Long.valueOf(targetSdk.intValue()) : null);
            }
            case 25: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                Integer minSdk = exportable.minSdk;
                // The value is widened to Long for numberOrEmpty. Null stays null.
                return ClientFactory.numberOrEmpty(AppField.Companion, minSdk != null ? Long.valueOf(minSdk.intValue()) : null);
            }
            case 26: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                // There is no null case here. The field always yields one of these two strings.
                return new StrValue(exportable.system ? "System" : "User");
            }
            case 27: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                AppField.Companion.getClass();
                Long firstInstallTime = exportable.firstInstallTime;
                return firstInstallTime != null ? new DateMillisValue(firstInstallTime.longValue()) : EmptyValue.INSTANCE;
            }
            case 28: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.signatureSha256);
            }
            // This case serves index 29 and every index beyond 28.
            default: {
                ExportableApp exportable = (ExportableApp) obj;
                s6.i_2.e(exportable, "it");
                AppField.Companion.getClass();
                Long lastUpdateTime = exportable.lastUpdateTime;
                return lastUpdateTime != null ? new DateMillisValue(lastUpdateTime.longValue()) : EmptyValue.INSTANCE;
            }
        }
    }
}
