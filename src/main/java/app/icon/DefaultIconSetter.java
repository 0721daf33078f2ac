/*
 * A coroutine body that shows the platform default app icon in a row's image view. Each invoke
 * creates a fresh instance holding the same holder and runs invokeSuspend straight away with Unit.
 * With no suspension point, it always completes within that call. Because it is a view update, it
 * belongs on the main thread.
 */
package app.icon;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultIconSetter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppRowViewHolder holder;

    public DefaultIconSetter(AppRowViewHolder holder, Continuation completion) {
        super(2, completion);
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DefaultIconSetter(holder, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        DefaultIconSetter setter = (DefaultIconSetter) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Throws the stored exception when resumed with a failure, which leaves the icon
        // unchanged.
        ResultKt.throwOnFailure(result);
        holder.binding.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        return Unit.INSTANCE;
    }
}
