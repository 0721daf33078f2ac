/*
 * Updates only the grant states of an already built permission list. It re-reads PackageInfo, maps
 * each requested name to its granted bit, and then copies each given entry with the new state
 * while keeping its label, description and protection. An entry whose name is absent from the
 * fresh data keeps its old state. Unlike loading, this never touches the loading LiveData, and on
 * failure it leaves permissions unchanged.
 */
package app.permissions;

import app.util.PackageManagerCompat;
import kotlinx.coroutines.CoroutineScope;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;
import app.events.EventLogger;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model.PermissionEntry;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class RefreshPermissionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String packageName;
    /**
     * These are the entries whose grant states are refreshed; their order carries over to the
     * result.
     */
    public final List permissions;
    public final PermissionsViewModel viewModel;

    public RefreshPermissionsCoroutine(PermissionsViewModel viewModel, String packageName, List list,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.packageName = packageName;
        this.permissions = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String str = this.packageName;
        List list = this.permissions;
        return new RefreshPermissionsCoroutine(viewModel, str, list, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        RefreshPermissionsCoroutine coroutine = (RefreshPermissionsCoroutine) create(
                coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PermissionsViewModel viewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int[] flags = null;
        PackageInfo packageInfo = null;
        try {
            // Only Exception is caught here, so a failed lookup just leaves packageInfo null.
            packageInfo = PackageManagerCompat.getPackageInfo(viewModel.packageManager, this.packageName, PackageManager.GET_PERMISSIONS);
        } catch (Exception unused) {
            // a failed lookup keeps the previous grant states
        }
        try {
            String[] requestedPermissions;
            // A null package or permission array becomes an empty list, which leaves the map empty
            // so every entry keeps its previous state.
            List names = (packageInfo == null || (requestedPermissions = packageInfo.requestedPermissions) == null) ? null : ArraysKt.asList(requestedPermissions);
            if (names == null) {
                names = CollectionsKt.emptyList();
            }
            if (packageInfo != null) {
                flags = packageInfo.requestedPermissionsFlags;
            }
            // Walks the indices rather than the names so each name can be paired with the flag at
            // the same position.
            IntRange indices = CollectionsKt.getIndices((Collection) names);
            // mapCapacity sizes the map for its load factor from the number of names, with a floor
            // of 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indices, 10));
            LinkedHashMap grantedByName = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                Object name = names.get(index);
                boolean granted = false;
                if (flags != null) {
                    // getOrNull makes a flags array shorter than names read as not granted instead
                    // of throwing.
                    Number flag = (Number) ArraysKt.getOrNull(flags, index);
                    if (flag != null && (flag.intValue() & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                        granted = true;
                    }
                }
                // If a name repeats, the later index's value overwrites the earlier one.
                grantedByName.put(name, granted);
            }
            Iterable<PermissionEntry> iterable = this.permissions;
            ArrayList refreshed = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (PermissionEntry permissionEntry : iterable) {
                Boolean bool = (Boolean) grantedByName.get(permissionEntry.name);
                // For example, if the map holds {CAMERA=true}, a CAMERA entry becomes granted, and
                // an entry for a name not in the map keeps its stored flag.
                boolean granted = bool != null ? bool.booleanValue() : permissionEntry.granted;
                // A new entry is built rather than mutating the old one, so the list passed in
                // stays as it was.
                refreshed.add(new PermissionEntry(permissionEntry.name, permissionEntry.label,
                        permissionEntry.description, permissionEntry.protection, granted));
            }
            viewModel.permissions = refreshed;
            viewModel.updateGroupedItems();
        } catch (Exception e) {
            // On failure the error is logged and neither permissions nor items is changed.
            EventLogger.logErrorWithDefaults(viewModel.logger, "app_permissions_refresh_failed", e, null, null, 12);
        }
        return Unit.INSTANCE;
    }
}
