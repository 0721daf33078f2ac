package app.list;

import androidx.lifecycle.C_2;

import core.Unit;

import collections.CollectionsKt;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import lambdas.ContinuationImpl;

import functions.Function2;

import regex.Dispatcher;

import results.ResultKt;

import java.util.Collection;
import java.util.List;

public final class RemoveAppCoroutine extends ContinuationImpl implements Function2
{
    public final AppListViewModel viewModel;
    public final String packageName;
    
    public RemoveAppCoroutine(final AppListViewModel appListViewModel, final String packageName, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = appListViewModel;
        this.packageName = packageName;
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        return new RemoveAppCoroutine(this.viewModel, this.packageName, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((RemoveAppCoroutine)this.create((Continuation)o2, o)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final C_2 filteredApps = this.viewModel.filteredApps;
        // The removal works on a mutable copy, so the list currently held by filteredApps is not
        // changed in place.
        final List list = (List)filteredApps.d();
        Collection apps;
        if (list != null) {
            apps = CollectionsKt.toMutableList((Collection)list);
        }
        else {
            // When filteredApps holds no list, null is passed back unchanged.
            apps = null;
        }
        if (apps != null) {
            apps.removeIf((new Dispatcher(5, this.packageName))::invoke);
        }
        // Only filteredApps changes and allApps still holds the app. The next applySearchFilter
        // rebuilds the list from allApps.
        filteredApps.i((Object)apps);
        return Unit.INSTANCE;
    }
}
