package app.list;

import core.Unit;

import continuations.Continuation;

import suspension.CoroutineSingletons;

import lambdas.ContinuationImpl;

import functions.Function2;

import results.ResultKt;

public final class ApplySortCoroutine extends ContinuationImpl implements Function2
{
    public final AppListViewModel viewModel;
    /**
     * This order is applied directly and is not written back to the view model's sortOrder field.
     */
    public final SectionScanner sortOrder;
    
    public ApplySortCoroutine(final AppListViewModel appListViewModel, final SectionScanner sortOrder, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = appListViewModel;
        this.sortOrder = sortOrder;
    }
    
    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        return new ApplySortCoroutine(this.viewModel, this.sortOrder, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ApplySortCoroutine)this.create((Continuation)o2, o)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final AppListViewModel viewModel = this.viewModel;
        // allApps must be replaced before the filter runs, because applySearchFilter reads allApps
        // and keeps its order.
        viewModel.allApps = viewModel.sortApps(viewModel.allApps, this.sortOrder);
        viewModel.applySearchFilter();
        return Unit.INSTANCE;
    }
}
