/*
 * Performs the view model's first load when the constructor launches it. It calls setFilter with
 * category ALL and false, which starts a LoadAppsJob and records ALL's ordinal in filterIndex. It
 * finishes without suspending, and setFilter catches and logs exceptions instead of rethrowing
 * them.
 */
package app.list;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class LoadAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final AppListViewModel viewModel;
    
    public LoadAllCoroutine(final AppListViewModel appListViewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = appListViewModel;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LoadAllCoroutine(this.viewModel, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((LoadAllCoroutine)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work is done.
        ResultKt.throwOnFailure(o);
        this.viewModel.setFilter(app.list.AppCategory.ALL, false);
        return Unit.INSTANCE;
    }
}
