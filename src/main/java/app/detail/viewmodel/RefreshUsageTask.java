/*
 * Reads the package's sizes. invoke builds a fresh copy through create, and invokeSuspend asks
 * UsageStatsHelper for a Triple and posts exactly one StorageInfo to usageStatus. It never posts
 * REQUIRES_ACTION; only StorageSizes or HIDDEN come from here.
 */
package app.detail.viewmodel;

import app.detail.model.StorageSentinel;
import app.detail.model.StorageSizes;
import app.usage.UsageStatsHelper;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads the package's app, data and cache sizes (usage access granted) and posts them to
 * usageStatus; sizes that can't be read hide the row.
 */
public final class RefreshUsageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailViewModel viewModel;
    public final String packageName;

    public RefreshUsageTask(DetailViewModel viewModel, String packageName, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshUsageTask(viewModel, packageName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RefreshUsageTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with.
        ResultKt.throwOnFailure(result);
        Triple<Long, Long, Long> sizes = UsageStatsHelper.getAppSizes(viewModel.appContext, packageName);
        // The Triple's first, second and third values map to app, data and cache in the
        // StorageSizes constructor. A null Triple becomes HIDDEN, so the row is hidden rather than
        // showing zeros.
        viewModel.usageStatus.postValue(sizes != null
                ? new StorageSizes(sizes.getFirst(), sizes.getSecond(), sizes.getThird())
                : StorageSentinel.HIDDEN);
        return Unit.INSTANCE;
    }
}
