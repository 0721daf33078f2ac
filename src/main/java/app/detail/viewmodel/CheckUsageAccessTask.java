/*
 * Coroutine body run once per launch. invoke builds a fresh copy through create and runs
 * invokeSuspend, which reads the usage map and posts exactly one LastUsedTimestamp to the view
 * model.
 */
package app.detail.viewmodel;

import app.detail.model.LastUsedTimestamp;
import app.usage.UsageStatsHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads when the package was last used (usage access granted) and posts it to accessRequest; 0
 * when the system has no record.
 */
public final class CheckUsageAccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailViewModel viewModel;
    public final String packageName;

    public CheckUsageAccessTask(DetailViewModel viewModel, String packageName, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Returns a new instance bound to the given continuation; the scope value is not kept.
        return new CheckUsageAccessTask(viewModel, packageName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CheckUsageAccessTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, before any stats are read.
        ResultKt.throwOnFailure(result);
        // A missing entry for the package gives null here, which becomes 0 below.
        Long lastUsed = UsageStatsHelper.queryLastUsed(viewModel.appContext).get(packageName);
        // postValue may be called from any thread; observers receive the value on the main thread.
        viewModel.accessRequest.postValue(new LastUsedTimestamp(lastUsed != null ? lastUsed : 0L));
        return Unit.INSTANCE;
    }
}
