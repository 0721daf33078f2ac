/*
 * Coroutine body that reads one package's activities, services, receivers and providers from the
 * PackageManager, turns each into a ComponentInfo and sorts them. It stores the sorted list in the
 * view model and then rebuilds the view model's rows. loadingState is posted true at the start and
 * false in finally, so the flag drops on success and on failure alike. Any exception is logged,
 * components becomes an empty list and the rows are rebuilt, so the screen ends with no rows
 * instead of a partial list.
 */
package app.components;

import app.util.PackageManagerCompat;
import app.components.model.ComponentInfo;
import app.components.model.ComponentType;

import app.di.LambdaDispatcher;

import app.events.EventLogger;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.comparisons.ComparisonsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import java.util.ArrayList;

public final class LoadComponentsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fields: viewModel, packageName

    public final AppComponentsViewModel viewModel;

    public final String packageName;

    /**
     * Arity 2 matches Function2: a CoroutineScope and a Continuation.
     */
    public LoadComponentsAction(AppComponentsViewModel viewModel, String packageName, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each create gives a fresh instance bound to the new continuation, carrying the same view
        // model and package name.
        return new LoadComponentsAction(viewModel, packageName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadComponentsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. readComponents passes Unit, which
        // goes straight through.
        ResultKt.throwOnFailure(obj);
        AppComponentsViewModel viewModel = this.viewModel;
        MutableLiveData loading = viewModel.loadingState;
        loading.postValue(Boolean.TRUE);
        try {
            // Only the requested arrays are filled. An array is also null when the package
            // declares none of that kind, hence the null check before each loop.
            int i = (PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS);
            // Any exception from the lookup lands in the catch below, so no partial list is
            // stored.
            PackageInfo packageInfo = PackageManagerCompat.getPackageInfo(viewModel.packageManager, this.packageName, i);
            ArrayList components = new ArrayList();
            ActivityInfo[] activities = packageInfo.activities;
            if (activities != null) {
                for (ActivityInfo activityInfo : activities) {
                    ComponentType type = ComponentType.ACTIVITY;
                    String name = activityInfo.name;
                    // A null name throws NullPointerException here, and the catch turns that into
                    // an empty result for the whole package.
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    boolean exported = activityInfo.exported;
                    boolean enabled = activityInfo.enabled;
                    String permission = activityInfo.permission;
                    // Only the part after the last dot is kept, so
                    // android.permission.BIND_JOB_SERVICE shows as BIND_JOB_SERVICE. A name
                    // without a dot stays whole, and null stays null.
                    String permission2 = permission != null ? StringsKt.substringAfterLast(permission, '.', permission) : null;
                    components.add(new ComponentInfo(type, name, exported, enabled, permission2, null));
                }
            }
            ServiceInfo[] services = packageInfo.services;
            if (services != null) {
                for (ServiceInfo serviceInfo : services) {
                    ComponentType type2 = ComponentType.SERVICE;
                    String name2 = serviceInfo.name;
                    Intrinsics.checkNotNullExpressionValue(name2, "name");
                    boolean exported2 = serviceInfo.exported;
                    boolean enabled2 = serviceInfo.enabled;
                    String permission3 = serviceInfo.permission;
                    String permission4 = permission3 != null ? StringsKt.substringAfterLast(permission3, '.', permission3) : null;
                    components.add(new ComponentInfo(type2, name2, exported2, enabled2, permission4, null));
                }
            }
            ActivityInfo[] receivers = packageInfo.receivers;
            if (receivers != null) {
                // PackageInfo holds receivers as ActivityInfo, so they are read like activities
                // but tagged RECEIVER.
                for (ActivityInfo activityInfo2 : receivers) {
                    ComponentType type3 = ComponentType.RECEIVER;
                    String name3 = activityInfo2.name;
                    Intrinsics.checkNotNullExpressionValue(name3, "name");
                    boolean exported3 = activityInfo2.exported;
                    boolean enabled3 = activityInfo2.enabled;
                    String permission5 = activityInfo2.permission;
                    String permission6 = permission5 != null ? StringsKt.substringAfterLast(permission5, '.', permission5) : null;
                    components.add(new ComponentInfo(type3, name3, exported3, enabled3, permission6, null));
                }
            }
            ProviderInfo[] providers = packageInfo.providers;
            if (providers != null) {
                for (ProviderInfo providerInfo : providers) {
                    ComponentType type4 = ComponentType.PROVIDER;
                    String name4 = providerInfo.name;
                    Intrinsics.checkNotNullExpressionValue(name4, "name");
                    boolean exported4 = providerInfo.exported;
                    boolean enabled4 = providerInfo.enabled;
                    // Providers have separate read and write permissions, which permissionSummary
                    // combines in place of a single permission. Only providers pass an authority;
                    // the other kinds pass null.
                    String permission7 = AppComponentsViewModel.permissionSummary(viewModel, providerInfo);
                    String authority = providerInfo.authority;
                    components.add(new ComponentInfo(type4, name4, exported4, enabled4, permission7, authority));
                }
            }
            LambdaDispatcher typeSortKey = new LambdaDispatcher(4);
            LambdaDispatcher nameKey = new LambdaDispatcher(5);
            // compareBy applies the two key functions in order, and the second only breaks ties of
            // the first. sortedWith returns a new list and keeps equal elements in their insertion
            // order.
            viewModel.components = CollectionsKt.sortedWith(components, ComparisonsKt.compareBy(new Function1[]{typeSortKey, nameKey}));
            // Rows are rebuilt with whatever search text and collapsed groups are already set.
            viewModel.updateComponentGroups();
        } catch (Exception e) {
            EventLogger.logErrorWithDefaults(viewModel.logger, "app_components_load_failed", e, null, null, 12);
            // An empty list rather than null, so updateComponentGroups still posts an empty row
            // list.
            viewModel.components = EmptyList.INSTANCE;
            viewModel.updateComponentGroups();
        } finally {
            loading.postValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
