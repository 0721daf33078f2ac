/*
 * Runs one sort pass for AppListViewModel. It replaces allApps with sortApps' ordering for the
 * given SortOrder, then reposts filteredApps through applySearchFilter so the current search query
 * applies to the reordered list. It finishes without suspending, and it updates neither
 * viewModel.sortOrder nor stored preferences.
 */
package app.list;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ApplySortCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final AppListViewModel viewModel;
    public final SortOrder sortOrder;
    
    public ApplySortCoroutine(final AppListViewModel appListViewModel, final SortOrder sortOrder, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = appListViewModel;
        this.sortOrder = sortOrder;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ApplySortCoroutine(this.viewModel, this.sortOrder, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ApplySortCoroutine)this.create(o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final AppListViewModel viewModel = this.viewModel;
        // Sorting comes before filtering because applySearchFilter walks allApps in order.
        // Reversing the two steps would post matches in the old order.
        viewModel.allApps = viewModel.sortApps(viewModel.allApps, this.sortOrder);
        viewModel.applySearchFilter();
        return Unit.INSTANCE;
    }
}
