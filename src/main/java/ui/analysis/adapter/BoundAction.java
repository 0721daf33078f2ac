/*
 * Turns a fixed set of captured arguments into a one-argument Kotlin function, with behavior
 * chosen by the type code; the adapter uses type 0 as the click action of an app picker row.
 */
package ui.analysis.adapter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldavo.appinspector.domain.AppInfo;

import app.analysis.ui.AppPickerCallback;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class BoundAction implements Function1 {
    public final int type;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public BoundAction(Object arg0, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object invoke(Object value) {
        // Only type 0 has behavior; any other type returns null without touching the captured
        // arguments.
        switch (type) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter((View) value, "it");
                    // The toggle callback runs before the checkbox is set, so the selection lookup
                    // reads the state the toggle just produced; reversing the two calls would show
                    // the old state.
                    AppInfo app = (AppInfo) this.arg1;
                    ((AppPickerCallback) this.arg0).invoke(app);
                    ((MaterialCheckBox) ((AppRowViewHolder) this.arg2).binding.checkBox).setChecked((Boolean) ((AppPickerCallback) this.arg3).invoke(app.packName));
                    return Unit.INSTANCE;
                }
            default:
                {
                    return null; // the PDF page rendering (androidx.pdf internals) stands in cut/
                }
        }
    }
}
