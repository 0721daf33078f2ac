/*
 * Bound function reference used as a one-argument callback whose behaviour is fixed by kind at
 * construction. The receiver kept by FunctionReferenceImpl is cast per kind: an
 * AnalysisFiltersFragment for kinds 0 to 3, an ErrorHandler for kind 4, and a PdfView for every
 * other kind. Kinds 0 and 1 forward to the fragment's installSourceLabel and formatSize helpers,
 * kinds 2 and 3 build a string from a resource with the int as its argument, kind 4 passes a
 * Throwable to handleError and returns Unit, and the remaining kind turns a PagePoint into view
 * coordinates.
 */
package app.analysis.ui;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.fragment.app.Fragment;
import androidx.pdf.view.PdfView;

import app.analysis.model.FilterOption;
import app.geometry.PagePoint;
import app.modules.ErrorHandler;
import app.pdf.PageLayoutHelper;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AnalysisFunctionRef extends FunctionReferenceImpl implements Function1 {
    /**
     * Selects the branch of invoke and never changes, so one instance always behaves the same way.
     */
    public final int kind;

    public AnalysisFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        // Arity, receiver and the name and signature metadata go to FunctionReferenceImpl, which
        // keeps the receiver that invoke reads back.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver's type is not checked up front; a kind paired with the wrong receiver fails
        // with ClassCastException at the cast inside its case.
        Object target = this.receiver;
        switch (this.kind) {
            case 0:
                {
                    FilterOption option = (FilterOption) obj;
                    Intrinsics.checkNotNullParameter(option, "p0");
                    return AnalysisFiltersFragment.installSourceLabel((AnalysisFiltersFragment) target, option);
                }
            case 1:
                {
                    // The argument arrives boxed; any Number is accepted and truncated to an int
                    // by intValue.
                    int value = ((Number) obj).intValue();
                    return AnalysisFiltersFragment.formatSize((AnalysisFiltersFragment) target, value);
                }
            case 2:
                {
                    Object[] formatArgs = new Object[1];
                    int value = ((Number) obj).intValue();
                    Fragment fragment = (AnalysisFiltersFragment) target;
                    List options = AnalysisFiltersFragment.options;
                    formatArgs[0] = value;
                    // The int becomes the only format argument of the string resource; getString
                    // needs the fragment attached to a context, or it throws
                    // IllegalStateException.
                    String string = fragment.getString(2131951945, formatArgs);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                }
            case 3:
                {
                    Object[] formatArgs = new Object[1];
                    int value = ((Number) obj).intValue();
                    Fragment fragment = (AnalysisFiltersFragment) target;
                    List options = AnalysisFiltersFragment.options;
                    formatArgs[0] = value;
                    String string = fragment.getString(2131951945, formatArgs);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                }
            case 4:
                {
                    Throwable error = (Throwable) obj;
                    ((ErrorHandler) target).handleError(error);
                    // Returns Unit so the callback still satisfies Function1 when there is no
                    // result.
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Maps a point on a page to view coordinates, or null while no layout is available.
                    PagePoint point = (PagePoint) obj;
                    Intrinsics.checkNotNullParameter(point, "p0");
                    PdfView view = (PdfView) target;
                    PageLayoutHelper layout = view.C;
                    PointF result;
                    if (layout != null) {
                        // The page bounds are looked up against the area currently visible, in
                        // content coordinates.
                        RectF visibleArea = view.getVisibleAreaInContentCoords$pdf_viewer();
                        RectF pageBounds = layout.getPageBounds(point.page, visibleArea);
                        // The content position is the page origin plus the point's offset,
                        // multiplied by view.o, then shifted by the current scroll so the result
                        // is relative to the view. Example: left 100, x 20, o 2 and scrollX 50
                        // give (100 + 20) * 2 - 50 = 190.
                        result = new PointF((pageBounds.left + point.x) * view.o - view.getScrollX(),
                                (pageBounds.top + point.y) * view.o - view.getScrollY());
                    } else {
                        result = null;
                    }
                    return result;
                }
        }
    }
}
