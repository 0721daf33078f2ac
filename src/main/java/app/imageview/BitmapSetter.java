/*
 * A coroutine body that puts a bitmap on an ImageView only while the view's tag still equals the
 * expected tag. create builds a fresh instance carrying the same three captured values, and invoke
 * runs invokeSuspend on it.
 */
package app.imageview;

import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final String expectedTag;
    public final Bitmap bitmap;

    public BitmapSetter(ImageView imageView, String expectedTag, Bitmap bitmap, Continuation continuation) {
        // 2 is the arity of the (scope, completion) lambda.
        super(2, continuation);
        this.imageView = imageView;
        this.expectedTag = expectedTag;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ImageView imageView = this.imageView;
        String expectedTag = this.expectedTag;
        Bitmap bitmap = this.bitmap;
        return new BitmapSetter(imageView, expectedTag, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Every invocation runs on a new instance, so one run never shares continuation state with
        // another.
        return ((BitmapSetter) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Sets the bitmap only if the view is still tagged for it
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Returns without touching the view once its tag has moved on, so a late result cannot
        // overwrite a newer image; areEqual also copes with null tags.
        if (!Intrinsics.areEqual(this.imageView.getTag(), this.expectedTag)) {
            return Unit.INSTANCE;
        }
        Bitmap bitmap = this.bitmap;
        // A null bitmap leaves the current image unchanged.
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
