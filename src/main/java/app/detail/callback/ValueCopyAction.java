/*
 * Row click action. The text is fixed when the action is built, so invoke copies that snapshot
 * through the given context even if the row later shows something else. The clicked view is not
 * read.
 */
package app.detail.callback;

import android.content.Context;

import app.imageview.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on a detail row whose text is known when the row is bound: copies that text (pref
 * auto_copy). kind names the row for nothing but the caller's own bookkeeping.
 */
public final class ValueCopyAction implements Function1 {
    public final int kind;
    public final Context context;
    public final String value;

    public ValueCopyAction(int kind, Context context, String value) {
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    @Override
    public Object invoke(Object view) {
        AppUtils.copyToClipboard(context, value);
        return Unit.INSTANCE;
    }
}
