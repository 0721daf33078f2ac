/*
 * Builds the permission list for one package. It fetches PackageInfo with GET_PERMISSIONS and
 * pairs each requested permission name with the grant flag at the same index. Each pair becomes an
 * entry through PermissionsViewModel.createEntry, and the sorted entries are stored on the view
 * model before it regroups its rows. invoke runs a fresh copy from create through invokeSuspend to
 * completion, and invokeSuspend never suspends.
 */
package app.permissions;

import app.util.PackageManagerCompat;
import kotlinx.coroutines.CoroutineScope;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import app.events.EventLogger;
import app.di.LambdaDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * Coroutine body that reads the requested permissions of packageName into viewModel.permissions,
 * calling loading.postValue(true) before the work and loading.postValue(false) on every exit path.
 */
public final class LoadPermissionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String packageName;
    public final PermissionsViewModel viewModel;

    public LoadPermissionsCoroutine(PermissionsViewModel viewModel, String packageName,
            Continuation continuation) {
        // Arity 2 matches the Function2 this lambda implements.
        super(2, continuation);
        this.viewModel = viewModel;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; the copy carries only the view model and package name.
        return new LoadPermissionsCoroutine(viewModel, packageName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        LoadPermissionsCoroutine coroutine = (LoadPermissionsCoroutine) create(
                coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionsViewModel viewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in holds a failure, before any loading state is posted.
        ResultKt.throwOnFailure(result);
        viewModel.loading.postValue(Boolean.valueOf(true));
        PackageInfo packageInfo = null;
        // An Exception only means no package info, but an Error still calls loading.postValue(false)
        // before it propagates.
        try {
            packageInfo = PackageManagerCompat.getPackageInfo(viewModel.packageManager, this.packageName, PackageManager.GET_PERMISSIONS);
        } catch (Exception unused) {
            // a failed lookup leaves the permission list empty
        } catch (Throwable th) {
            viewModel.loading.postValue(false);
            throw th;
        }
        try {
            try {
                String[] requestedPermissions;
                // Missing package info or a null requestedPermissions array both become an empty
                // list, so the loop adds nothing and an empty list is stored.
                List names = (packageInfo == null || (requestedPermissions = packageInfo.requestedPermissions) == null) ? null : ArraysKt.asList(requestedPermissions);
                if (names == null) {
                    names = CollectionsKt.emptyList();
                }
                // This array runs parallel to names: flags[i] describes names[i].
                int[] flags = packageInfo != null ? packageInfo.requestedPermissionsFlags : null;
                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
                int index = 0;
                for (Object element : names) {
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow, which a list longer than
                    // Integer.MAX_VALUE would cause.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String permission = (String) element;
                    Number flag;
                    // A permission counts as granted only if the flags array exists, has an
                    // element at this index, and has the REQUESTED_PERMISSION_GRANTED bit set. For
                    // example, names [A, B] with flags [GRANTED] give A granted and B not, because
                    // getOrNull returns null past the end.
                    boolean granted = flags != null && (flag = (Number) ArraysKt.getOrNull(flags, index)) != null && (flag.intValue() & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
                    Intrinsics.checkNotNull(permission);
                    entries.add(PermissionsViewModel.createEntry(viewModel, permission, granted));
                    index = nextIndex;
                }
                // compareBy orders entries by the first selector's key, and uses the second
                // selector only when the first keys are equal.
                List sorted = CollectionsKt.sortedWith(entries, ComparisonsKt.compareBy(new Function1[]{new LambdaDispatcher(9), new LambdaDispatcher(10)}));
                viewModel.permissions = sorted;
                // permissions must be set before this call, because updateGroupedItems returns
                // early while permissions is null.
                viewModel.updateGroupedItems();
            } catch (Exception e) {
                EventLogger.logErrorWithDefaults(viewModel.logger, "app_permissions_load_failed", e, null, null, 12);
                viewModel.permissions = CollectionsKt.emptyList();
                viewModel.updateGroupedItems();
            }
        } catch (Throwable th) {
            viewModel.loading.postValue(false);
            throw th;
        }
        // On normal completion, loading is cleared here, after the items have been posted.
        viewModel.loading.postValue(false);
        return Unit.INSTANCE;
    }
}
