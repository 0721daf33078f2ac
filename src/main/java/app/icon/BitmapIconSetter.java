/*
 * A coroutine body that puts a given bitmap into a row's icon view. invoke builds a fresh instance
 * through create and runs invokeSuspend at once with Unit. The body has no suspension point, so it
 * finishes within that single call. Because it touches a view, it has to be dispatched on the main
 * thread.
 */
package app.icon;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapIconSetter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final AppRowViewHolder holder;
    public final Bitmap bitmap;

    public BitmapIconSetter(AppRowViewHolder holder, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BitmapIconSetter(holder, bitmap, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        BitmapIconSetter setter = (BitmapIconSetter) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, so the bitmap is set only on a
        // successful resume.
        ResultKt.throwOnFailure(result);
        holder.binding.icon.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
