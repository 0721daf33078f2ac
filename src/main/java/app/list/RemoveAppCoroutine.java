/*
 * Drops one package from the displayed list without reloading. It copies the current filteredApps
 * value into a mutable list, removes each entry for which new Dispatcher(5, packageName) returns
 * true, and posts the copy. allApps is left as is, so the next applySearchFilter rebuilds
 * filteredApps from allApps.
 */
package app.list;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import regex.Dispatcher;

import kotlin.ResultKt;

import java.util.Collection;
import java.util.List;

public final class RemoveAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final AppListViewModel viewModel;
    public final String packageName;
    
    public RemoveAppCoroutine(final AppListViewModel appListViewModel, final String packageName, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = appListViewModel;
        this.packageName = packageName;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new RemoveAppCoroutine(this.viewModel, this.packageName, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RemoveAppCoroutine)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MutableLiveData filteredApps = this.viewModel.filteredApps;
        final List list = (List)filteredApps.getValue();
        Collection apps;
        // The copy is needed because with an empty search, filteredApps holds allApps itself, so
        // removing in place would also change allApps. A null list stays null and is posted as
        // null.
        if (list != null) {
            apps = CollectionsKt.toMutableList((Collection)list);
        }
        else {
            apps = null;
        }
        if (apps != null) {
            apps.removeIf(app -> (Boolean) new Dispatcher(5, this.packageName).invoke(app));
        }
        filteredApps.postValue((Object)apps);
        return Unit.INSTANCE;
    }
}
