/*
 * Bundles many small single-argument functions into one Koin-era Function1 whose fixed index picks
 * the behavior on each call. Some indices give predicates or sort keys for components and
 * permissions, one sets navigation animations, one formats a byte as hex, four fill Koin modules
 * with bean definitions, and the rest quote a CSV column title or turn one field of an exported
 * app into a cell value. Each index expects one specific argument type, so whoever creates a
 * dispatcher with a given index must pass it matching objects or the cast in that branch fails.
 */
package app.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.navigation.AnimBuilder;

import app.ads2.ClientFactory;
import app.analysis.AnalysisViewModel;
import app.analysis.AppPickerViewModel;
import app.analysis.ExcludedAppsViewModel;
import app.analysis.ReportViewModel;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.analysis2.AppsRepository;
import app.components.AppComponentsViewModel;
import app.core.CoreDefinitions;
import app.detail.viewmodel.DetailViewModel;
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
import app.model.PermissionEntry;
import app.components.model.ComponentInfo;
import app.modules.ModuleDefinitions;
import app.permissions.PermissionsViewModel;
import icons.IconSaver;

import com.teldavo.appinspector.model.database.AppsDatabase;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlin.text.StringsKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class LambdaDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; being final, it stays the same for the whole life of the
     * dispatcher.
     */
    public final int index;

    public LambdaDispatcher(int index) {
        this.index = index;
    }

    /**
     * Returns Unit for branches that only configure their argument, a Boolean, Integer or String
     * for key branches, and an export cell for field branches; a wrong argument type fails with
     * ClassCastException at the branch's cast.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        // Read on every call, though only the module branches use the two kinds and the qualifier,
        // and only the configuring branches return unit.
        Kind factoryKind = Kind.Factory;
        Kind singletonKind = Kind.Singleton;
        // Every definition below is registered in the root scope with no named qualifier, so a
        // lookup by type alone in the root scope reaches it.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // True only when the argument is null; any object gives false.
                return Boolean.valueOf(obj == null);
            case 1: {
                AnimBuilder anim = (AnimBuilder) obj;
                Intrinsics.checkNotNullParameter(anim, "$this$anim");
                // Each resource id goes to the transition its setter names, so swapping two lines
                // swaps those animations.
                anim.setEnter(2130771998);
                anim.setExit(2130772018);
                anim.setPopEnter(2130771997);
                anim.setPopExit(2130772019);
                return unit;
            }
            case 4:
                // Sort key by component type, following the enum's declaration order, so
                // reordering its constants changes the listing order.
                return ((ComponentInfo) obj).type.ordinal();
            case 5: {
                String name = ((ComponentInfo) obj).name;
                // Keeps the part after the last dot, or the whole name when there is no dot; for
                // example "com.example.ui.MainActivity" gives "MainActivity", lowercased below to
                // "mainactivity".
                String shortName = StringsKt.substringAfterLast(name, '.', name);
                // Locale.ROOT keeps the lowercase key independent of the device language, so the
                // sort order does not shift under locales with special case rules.
                Locale locale = Locale.ROOT;
                return shortName.toLowerCase(locale);
            }
            case 9:
                // Sort key by protection level, in the order the enum declares its constants.
                return ((PermissionEntry) obj).protection.ordinal();
            case 10: {
                String label = ((PermissionEntry) obj).label;
                // Root locale for the same reason as the component name key, giving a
                // case-insensitive label order.
                Locale locale = Locale.ROOT;
                return label.toLowerCase(locale);
            }
            case 11:
                // Formats one byte as exactly two uppercase hex digits; a Byte argument is
                // formatted within its eight bits, so 10 gives "0A" and -1 gives "FF" rather than
                // a signed value.
                return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(((Byte) obj).byteValue())}, 1));
            case 12: {
                Module module = (Module) obj;
                // Registers two singletons followed by four view model factories, each keyed by
                // its class.
                Intrinsics.checkNotNullParameter(module, "$this$module");
                KClass settingsType = Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class);
                // Stores and repositories are registered with the Singleton kind inside SingleInstanceFactory.
                // View models use the Factory kind inside FactoryInstanceFactory. Keep each kind paired with its
                // wrapper.
                BeanDefinition settingsBean = new BeanDefinition(rootQualifier, settingsType, null, new ModuleDefinitions(12), singletonKind, CollectionsKt.emptyList());
                // saveMapping stores the wrapper under a key built from type, qualifier and scope;
                // SingleInstanceFactory creates the object on first request and returns that same
                // object afterwards. The ModuleDefinitions index passed above is what builds the
                // instance, so it must match the type registered with it.
                module.saveMapping(BeanDefinitionKt.indexKey(settingsType, null, rootQualifier), new SingleInstanceFactory(settingsBean));
                KClass reportRepositoryType = Reflection.getOrCreateKotlinClass(AnalysisReportRepository.class);
                BeanDefinition reportRepositoryBean = new BeanDefinition(rootQualifier, reportRepositoryType, null, new ModuleDefinitions(13), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(reportRepositoryType, null, rootQualifier), new SingleInstanceFactory(reportRepositoryBean));
                KClass analysisType = Reflection.getOrCreateKotlinClass(AnalysisViewModel.class);
                BeanDefinition analysisBean = new BeanDefinition(rootQualifier, analysisType, null, new ModuleDefinitions(14), factoryKind, CollectionsKt.emptyList());
                // FactoryInstanceFactory builds a fresh view model on each request, so no state
                // carries over between requests.
                module.saveMapping(BeanDefinitionKt.indexKey(analysisType, null, rootQualifier), new FactoryInstanceFactory(analysisBean));
                KClass reportType = Reflection.getOrCreateKotlinClass(ReportViewModel.class);
                BeanDefinition reportBean = new BeanDefinition(rootQualifier, reportType, null, new ModuleDefinitions(15), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(reportType, null, rootQualifier), new FactoryInstanceFactory(reportBean));
                KClass installedType = Reflection.getOrCreateKotlinClass(ExcludedAppsViewModel.class);
                BeanDefinition installedBean = new BeanDefinition(rootQualifier, installedType, null, new ModuleDefinitions(16), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(installedType, null, rootQualifier), new FactoryInstanceFactory(installedBean));
                KClass appListType = Reflection.getOrCreateKotlinClass(AppPickerViewModel.class);
                BeanDefinition appListBean = new BeanDefinition(rootQualifier, appListType, null, new ModuleDefinitions(17), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(appListType, null, rootQualifier), new FactoryInstanceFactory(appListBean));
                return unit;
            }
            case 13: {
                Module module = (Module) obj;
                // Registers three more view models, each as a factory, with definition indices 18
                // to 20.
                Intrinsics.checkNotNullParameter(module, "$this$module");
                KClass detailType = Reflection.getOrCreateKotlinClass(DetailViewModel.class);
                BeanDefinition detailBean = new BeanDefinition(rootQualifier, detailType, null, new ModuleDefinitions(18), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(detailType, null, rootQualifier), new FactoryInstanceFactory(detailBean));
                KClass permissionsType = Reflection.getOrCreateKotlinClass(PermissionsViewModel.class);
                BeanDefinition permissionsBean = new BeanDefinition(rootQualifier, permissionsType, null, new ModuleDefinitions(19), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(permissionsType, null, rootQualifier), new FactoryInstanceFactory(permissionsBean));
                KClass componentsType = Reflection.getOrCreateKotlinClass(AppComponentsViewModel.class);
                BeanDefinition componentsBean = new BeanDefinition(rootQualifier, componentsType, null, new ModuleDefinitions(20), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(componentsType, null, rootQualifier), new FactoryInstanceFactory(componentsBean));
                return unit;
            }
            case 14: {
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // The database and apps repository are singletons, so every consumer shares one
                // instance; the list and export models that follow are factories.
                KClass databaseType = Reflection.getOrCreateKotlinClass(AppsDatabase.class);
                BeanDefinition databaseBean = new BeanDefinition(rootQualifier, databaseType, null, new ModuleDefinitions(21), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(databaseType, null, rootQualifier), new SingleInstanceFactory(databaseBean));
                KClass appsRepositoryType = Reflection.getOrCreateKotlinClass(AppsRepository.class);
                BeanDefinition appsRepositoryBean = new BeanDefinition(rootQualifier, appsRepositoryType, null, new ModuleDefinitions(22), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(appsRepositoryType, null, rootQualifier), new SingleInstanceFactory(appsRepositoryBean));
                // The list's view model, a type distinct from app.analysis.AppPickerViewModel.
                KClass listType = Reflection.getOrCreateKotlinClass(app.list.AppListViewModel.class);
                BeanDefinition listBean = new BeanDefinition(rootQualifier, listType, null, new ModuleDefinitions(23), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(listType, null, rootQualifier), new FactoryInstanceFactory(listBean));
                KClass exportType = Reflection.getOrCreateKotlinClass(ExportModel.class);
                BeanDefinition exportBean = new BeanDefinition(rootQualifier, exportType, null, new ModuleDefinitions(24), factoryKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(exportType, null, rootQualifier), new FactoryInstanceFactory(exportBean));
                return unit;
            }
            case 15: {
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // Registers platform objects and shared helpers, all as singletons; the last two
                // use CoreDefinitions instead of ModuleDefinitions, with index 1 for the
                // dispatcher and 0 for the logger.
                KClass resourcesType = Reflection.getOrCreateKotlinClass(Resources.class);
                BeanDefinition resourcesBean = new BeanDefinition(rootQualifier, resourcesType, null, new ModuleDefinitions(25), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(resourcesType, null, rootQualifier), new SingleInstanceFactory(resourcesBean));
                KClass iconSaverType = Reflection.getOrCreateKotlinClass(IconSaver.class);
                BeanDefinition iconSaverBean = new BeanDefinition(rootQualifier, iconSaverType, null, new ModuleDefinitions(26), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(iconSaverType, null, rootQualifier), new SingleInstanceFactory(iconSaverBean));
                KClass packageManagerType = Reflection.getOrCreateKotlinClass(PackageManager.class);
                BeanDefinition packageManagerBean = new BeanDefinition(rootQualifier, packageManagerType, null, new ModuleDefinitions(27), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(packageManagerType, null, rootQualifier), new SingleInstanceFactory(packageManagerBean));
                KClass preferencesType = Reflection.getOrCreateKotlinClass(SharedPreferences.class);
                BeanDefinition preferencesBean = new BeanDefinition(rootQualifier, preferencesType, null, new ModuleDefinitions(28), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(preferencesType, null, rootQualifier), new SingleInstanceFactory(preferencesBean));
                KClass dispatcherType = Reflection.getOrCreateKotlinClass(EventDispatcher.class);
                BeanDefinition dispatcherBean = new BeanDefinition(rootQualifier, dispatcherType, null, new CoreDefinitions(1), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(dispatcherType, null, rootQualifier), new SingleInstanceFactory(dispatcherBean));
                KClass loggerType = Reflection.getOrCreateKotlinClass(EventLogger.class);
                BeanDefinition loggerBean = new BeanDefinition(rootQualifier, loggerType, null, new CoreDefinitions(0), singletonKind, CollectionsKt.emptyList());
                module.saveMapping(BeanDefinitionKt.indexKey(loggerType, null, rootQualifier), new SingleInstanceFactory(loggerBean));
                return unit;
            }
            case 16: {
                AppField column = (AppField) obj;
                Intrinsics.checkNotNullParameter(column, "it");
                String title;
                int position = 0;
                // The title is quoted only when it holds a CSV delimiter, quote or line break.
                while (true) {
                    title = column.title;
                    if (position >= title.length()) {
                        // Reaching the end without a special character returns the title as is, so
                        // Name stays Name.
                        return title;
                    }
                    char ch = title.charAt(position);
                    if (ch == ',' || ch == '"' || ch == '\n' || ch == '\r') {
                        break;
                    }
                    position++;
                }
                // Inner quotes are doubled and the whole title wrapped in quotes, so Size, MB
                // becomes "Size, MB" and 6" Screen becomes "6"" Screen".
                title = "\"" + StringsKt.replace(title, "\"", "\"\"", false) + "\"";
                return title;
            }
            case 17: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                // The same textOrEmpty helper builds the version name and signature cells, so all
                // three text columns are converted alike.
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.appName);
            }
            case 18: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                AppField.Companion.getClass();
                Boolean ignoresOptimization = exportable.ignoresBatteryOptimization;
                // A null flag yields an EmptyValue cell instead of false, keeping an unknown value
                // apart from a real false.
                return ignoresOptimization != null ? new BoolValue(ignoresOptimization.booleanValue()) : EmptyValue.INSTANCE;
            }
            case 19: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                // The package name is wrapped directly, with no empty fallback as the other text
                // columns have.
                return new StrValue(exportable.packageName);
            }
            case 20: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                Number size = exportable.sizeBytes;
                // The size is read as a Number and narrowed with longValue; null yields
                // EmptyValue.
                return size != null ? new BytesValue(size.longValue()) : EmptyValue.INSTANCE;
            }
            case 21: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                Long lastUsed = exportable.lastUsed;
                // Zero or negative timestamps count as missing, so 0 yields EmptyValue instead of
                // a date at the epoch.
                if (lastUsed == null || lastUsed.longValue() <= 0) {
                    lastUsed = null;
                }
                AppField.Companion.getClass();
                return lastUsed != null ? new DateMillisValue(lastUsed.longValue()) : EmptyValue.INSTANCE;
            }
            case 22: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.versionName);
            }
            case 23: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                return ClientFactory.numberOrEmpty(AppField.Companion, exportable.versionCode);
            }
            case 24: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                Integer targetSdk = exportable.targetSdk;
                // The Integer is widened to Long before reaching numberOrEmpty; null is passed on
                // as null, and the min SDK column below does the same.
                return ClientFactory.numberOrEmpty(AppField.Companion, targetSdk != null ? Long.valueOf(targetSdk.intValue()) : null);
            }
            case 25: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                Integer minSdk = exportable.minSdk;
                return ClientFactory.numberOrEmpty(AppField.Companion, minSdk != null ? Long.valueOf(minSdk.intValue()) : null);
            }
            case 26: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                // The flag becomes a fixed word: true gives "System" and false gives "User".
                return new StrValue(exportable.system ? "System" : "User");
            }
            case 27: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                AppField.Companion.getClass();
                Long firstInstallTime = exportable.firstInstallTime;
                // Unlike the last used column, any non-null install time, including 0, becomes a
                // date.
                return firstInstallTime != null ? new DateMillisValue(firstInstallTime.longValue()) : EmptyValue.INSTANCE;
            }
            case 28: {
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                return ClientFactory.textOrEmpty(AppField.Companion, exportable.signatureSha256);
            }
            default: {
                // Every index not matched above lands here and needs an ExportableApp argument;
                // this branch yields the last update time, with null as EmptyValue and no check
                // for zero.
                ExportableApp exportable = (ExportableApp) obj;
                Intrinsics.checkNotNullParameter(exportable, "it");
                AppField.Companion.getClass();
                Long lastUpdateTime = exportable.lastUpdateTime;
                return lastUpdateTime != null ? new DateMillisValue(lastUpdateTime.longValue()) : EmptyValue.INSTANCE;
            }
        }
    }
}
