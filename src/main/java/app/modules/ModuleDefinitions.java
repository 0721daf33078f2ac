/*
 * Implements a two-argument function whose body is picked by the kind fixed at construction, so
 * one class serves many call sites. Kinds 12 through 27 and the default are Koin definition
 * factories: they take a Scope and a ParametersHolder, ignore the parameters, and build a store,
 * repository, view model, the Room database or an Android system object from scope lookups or the
 * Android context. Kind 2 counts by incrementing an Integer, and kind 10 folds coroutine context
 * elements into a comma-separated string. Lower-level results such as SharedPreferences,
 * PackageManager, the database and the settings store are the types the view-model factories
 * resolve.
 */
package app.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import app.analysis.AnalysisViewModel;
import app.analysis.AppPickerViewModel;
import app.analysis.ExcludedAppsViewModel;
import app.analysis.ReportViewModel;
import app.analysis2.AnalysisReportRepository;
import app.analysis2.AnalysisSettingsStore;
import app.analysis2.AppsRepository;
import app.components.AppComponentsViewModel;
import app.events.EventLogger;
import app.permissions.PermissionsViewModel;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import app.detail.viewmodel.DetailViewModel;
import app.export.ExportModel;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

import com.teldavo.appinspector.model.database.AppsDatabase;

import icons.IconSaver;

import java.util.List;

// Shared two-argument lambda; kind selects the body: coroutine context folds,
// PDF selection menu actions, context merging and dependency definitions.
public final class ModuleDefinitions implements Function2 {
    /**
     * Set once by the caller and never changed, so a given instance always runs the same branch of
     * invoke; values with no case of their own fall to the default.
     */
    public final int kind;

    public ModuleDefinitions(int kind) {
        this.kind = kind;
    }

    /**
     * Arguments arrive untyped and each branch casts them first, so pairing an instance with
     * arguments meant for another kind fails with ClassCastException before any work is done.
     */
    @Override
    public final Object invoke(Object propertyResolverOrGroup, Object propertyPathSegment) {
        switch (this.kind) {
            case 2: {
                // Unboxing throws NullPointerException on a null count; otherwise the result is
                // the count plus one, e.g. 4 for 3, and Integer.MAX_VALUE wraps to
                // Integer.MIN_VALUE.
                int count = ((Integer) propertyResolverOrGroup).intValue();
                return count + 1;
            }
            case 10: {
                String str = (String) propertyResolverOrGroup;
                CoroutineContext.Element element = (CoroutineContext.Element) propertyPathSegment;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // An empty accumulator takes the element text alone, so no leading separator
                // appears: folding elements A then B from "" gives "A", then "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            }
            case 12: {
                // Needs a SharedPreferences definition in the scope, the type the default branch
                // of this class returns; without one, Koin's get throws instead of returning null.
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder parametersHolder = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Each scope.get call resolves a dependency by its class, with no qualifier and no
                // parameters.
                return new AnalysisSettingsStore((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
            }
            case 13: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Arguments are passed positionally in the repository constructor's order; five
                // come from the scope and the context comes from androidContext, which needs the
                // Android context registered with Koin. Resolving AppsRepository and
                // AnalysisSettingsStore here can in turn build their own dependencies, such as the
                // database and SharedPreferences.
                return new AnalysisReportRepository((AppsRepository) scope.get(Reflection.getOrCreateKotlinClass(AppsRepository.class), null, null), (PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null), ModuleExtKt.androidContext(scope), (AppsDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppsDatabase.class), null, null), (AnalysisSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 14: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Uses the same repository and settings store types as the report view model
                // below, so both see the same instances whenever those types are registered as
                // singles.
                return new AnalysisViewModel((AnalysisReportRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalysisReportRepository.class), null, null), (AnalysisSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null, null), ModuleExtKt.androidContext(scope));
            }
            case 15: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ReportViewModel((AnalysisReportRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalysisReportRepository.class), null, null), (AnalysisSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 16: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new ExcludedAppsViewModel((AnalysisSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null, null), (PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null));
            }
            case 17: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // This is app.analysis.AppPickerViewModel; app.list.AppListViewModel is the separate
                // class built below.
                return new AppPickerViewModel((AppsRepository) scope.get(Reflection.getOrCreateKotlinClass(AppsRepository.class), null, null), (AnalysisSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 18: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // IconSaver itself takes an EventLogger, so resolving it here can also build the
                // logger, and a missing EventLogger definition fails at this point.
                return new DetailViewModel((Resources) scope.get(Reflection.getOrCreateKotlinClass(Resources.class), null, null), (IconSaver) scope.get(Reflection.getOrCreateKotlinClass(IconSaver.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null), (PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null), ModuleExtKt.androidContext(scope));
            }
            case 19: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                return new PermissionsViewModel((PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 20: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Takes the same two collaborators as the permissions view model just above; only
                // the class built differs.
                return new AppComponentsViewModel((PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 21: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder parametersHolder = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                Context context = ModuleExtKt.androidContext(scope);
                Intrinsics.checkNotNullParameter(context, "context");
                // Lazily builds the single database instance
                if (AppsDatabase.INSTANCE == null) {
                    // The database is built from the application context rather than the scope's
                    // context, so the copy kept in the static field never holds a shorter-lived
                    // context.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // Room names the database file apps_info_db; building does not open it, so
                    // opening and any schema work wait for the first query.
                    AppsDatabase appsDatabase = (AppsDatabase) Room.databaseBuilder(applicationContext, AppsDatabase.class, "apps_info_db").build();
                    AppsDatabase.INSTANCE = appsDatabase;
                }
                // The field is read again into a local before returning, so a null found here goes
                // to the uninitialized-property error rather than being returned.
                AppsDatabase database = AppsDatabase.INSTANCE;
                if (database != null) {
                    return database;
                }
                // This call always throws; the throw null after it only ends the branch so Java
                // sees no fall-through.
                Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                throw null;
            }
            case 22: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // Resolving AppsDatabase runs whichever definition provides it; when that is the
                // kind 21 branch, the first lookup triggers the lazy database build.
                return new AppsRepository((AppsDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppsDatabase.class), null, null), (PackageManager) scope.get(Reflection.getOrCreateKotlinClass(PackageManager.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
            }
            case 23: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // Unlike the detail view model, this one reads apps through AppsRepository instead
                // of taking PackageManager.
                return new app.list.AppListViewModel((Resources) scope.get(Reflection.getOrCreateKotlinClass(Resources.class), null, null), (IconSaver) scope.get(Reflection.getOrCreateKotlinClass(IconSaver.class), null, null), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null), (AppsRepository) scope.get(Reflection.getOrCreateKotlinClass(AppsRepository.class), null, null), ModuleExtKt.androidContext(scope));
            }
            case 24: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(it, "it");
                // The cast assumes the Koin Android context is an Application; any other Context
                // subtype throws ClassCastException here.
                return new ExportModel((android.app.Application) ModuleExtKt.androidContext(scope));
            }
            case 25: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // No new object is made: the Resources come straight from the Android context, and
                // the detail and list view models resolve them by class.
                return ModuleExtKt.androidContext(scope).getResources();
            }
            case 26: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return new IconSaver(ModuleExtKt.androidContext(scope), (EventLogger) scope.get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null));
            }
            case 27: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                // PackageManager is taken from the context; both repositories and several view
                // models resolve it by class.
                return ModuleExtKt.androidContext(scope).getPackageManager();
            }
            // Every kind without its own case ends here, for example 0, 1 or 11, and gets the
            // default SharedPreferences, the type the settings store and AppsRepository resolve.
            default: {
                Scope scope = (Scope) propertyResolverOrGroup;
                ParametersHolder it = (ParametersHolder) propertyPathSegment;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(it, "it");
                return PreferenceManager.getDefaultSharedPreferences(ModuleExtKt.androidContext(scope));
            }
        }
    }
}
