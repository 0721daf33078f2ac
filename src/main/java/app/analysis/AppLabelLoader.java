/*
 * Coroutine body that builds the excluded-apps list. It reads ignoredPackages from the settings
 * store, resolves each package's label through PackageManager, and posts the sorted ExcludedApp
 * list to the view model's apps LiveData. create and invoke follow the Kotlin suspend-lambda
 * pattern: each invoke makes a fresh instance bound to the same view model and runs invokeSuspend,
 * which never suspends.
 */
package app.analysis;

import android.content.pm.PackageManager;

import app.analysis.model.ExcludedApp;
import app.analysis2.AnalysisSettingsStore;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.layout.SortComparator;

import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;

public final class AppLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExcludedAppsViewModel viewModel;

    public AppLabelLoader(ExcludedAppsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppLabelLoader(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance, so separate launches share no state.
        return ((AppLabelLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        ExcludedAppsViewModel excludedAppsViewModel = viewModel;
        AnalysisSettingsStore settingsStore = excludedAppsViewModel.configStore;
        PackageManager packageManager = excludedAppsViewModel.packageManager;
        Iterable<String> loadSettings = settingsStore.loadSettings().ignoredPackages;
        // The initial capacity is the collection's size when ignoredPackages is a Collection, and
        // 10 otherwise.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(loadSettings, 10));
        for (String packageName : loadSettings) {
            String str;
            try {
                // A package that is no longer installed makes getApplicationInfo throw, and the
                // catch below handles that case.
                str = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
            } catch (Exception e) {
                // Fall back to the package name when the label can't be loaded
                str = packageName;
            }
            arrayList.add(new ExcludedApp(packageName, str));
        }
        // The loader runs on the IO dispatcher, so the list is posted to the main thread.
        excludedAppsViewModel.apps.postValue(CollectionsKt.sortedWith((List) arrayList, new SortComparator(8)));
        // Returning Unit, never COROUTINE_SUSPENDED, completes the coroutine in a single step.
        return Unit.INSTANCE;
    }
}
