/*
 * A coroutine body that resets a row's icon to the platform default app icon. invoke makes a new
 * instance through create and runs it directly with Unit. The body has no suspension point, so it
 * completes within that call and returns Unit. Because it updates a view, it has to run on the
 * main thread.
 */
package app.icon;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultIconRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppRowViewHolder holder;

    public DefaultIconRefresher(AppRowViewHolder holder, Continuation completion) {
        super(2, completion);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DefaultIconRefresher(holder, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        DefaultIconRefresher refresher = (DefaultIconRefresher) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        refresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed Result is rethrown here before any view is touched.
        ResultKt.throwOnFailure(result);
        holder.binding.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        return Unit.INSTANCE;
    }
}
