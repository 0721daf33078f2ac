package ui.analysis.adapter;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldavo.appinspector.domain.AppInfo;

import app.analysis.ui.AppPickerCallback;

import document.PageDocument;
import document.PageRequest;
import document.RenderOptions;

import runtime.Intrinsics;
import runtime.core.Unit;
import kotlin.jvm.functions.Function1;
/**
 * Function1 with four bound arguments. type 0 handles an app-row click, and any other type renders
 * a page bitmap.
 */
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
        switch (type) {
            case 0:
                {
                    // The clicked view is only null-checked. After arg0 toggles the app, the
                    // checkbox is set from arg3's answer for the package, so it shows the stored
                    // selection.
                    Intrinsics.checkNotNullParameter((View) value, "it");
                    AppInfo app = (AppInfo) this.arg1;
                    ((AppPickerCallback) this.arg0).invoke(app);
                    ((MaterialCheckBox) ((AppRowViewHolder) this.arg2).binding.checkBox).setChecked((Boolean) ((AppPickerCallback) this.arg3).invoke(app.packName));
                    return Unit.INSTANCE;
                }
            default:
                {
                    PageDocument document = (PageDocument) value;
                    Intrinsics.checkNotNullParameter(document, "document");
                    Size size = (Size) this.arg2;
                    Rect region = (Rect) this.arg0;
                    PageRequest request = (PageRequest) this.arg1;
                    RenderOptions options = (RenderOptions) this.arg3;
                    Bitmap bitmap;
                    // A null region renders the whole page at size. Otherwise a region of width by
                    // height is taken from the page scaled to size, offset by left and top. For
                    // example, Rect(100, 200, 300, 400) gives a 200 by 200 bitmap.
                    if (region == null) {
                        bitmap = document.renderPage(request.pageIndex, size.getWidth(), size.getHeight(), options.renderMode);
                        // A null render result is replaced by a bitmap of the same size.
                        // eraseColor(-1) fills it with 0xFFFFFFFF, which is opaque white.
                        if (bitmap == null) {
                            bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                            bitmap.eraseColor(-1);
                        }
                    } else {
                        int left = region.left;
                        int top = region.top;
                        bitmap = document.renderPageRegion(request.pageIndex, region.width(), region.height(), size.getWidth(), size.getHeight(), left, top, options.renderMode);
                        if (bitmap == null) {
                            bitmap = Bitmap.createBitmap(region.width(), region.height(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                            bitmap.eraseColor(-1);
                        }
                    }
                    return bitmap;
                }
        }
    }
}
