/*
 * Function object that applies a value to a PdfView, chosen by kind. Kind 0 hands a PdfViewUpdate
 * to PdfView.a, kind 1 stores a Boolean in p0, and any other kind stores a PdfViewState in N.
 */
package pdf.render;

import androidx.pdf.view.PdfView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import pdf.selection.SelectionHandle;

import java.util.Set;

public final class PdfViewCallback implements Function1 {
    public final int kind;
    public final PdfView view;

    public PdfViewCallback(PdfView pdfView, int kind) {
        this.kind = kind;
        this.view = pdfView;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PdfView pdfView = this.view;
        switch (this.kind) {
            case 0:
                PdfView.a(pdfView, (PdfViewUpdate) obj);
                return unit;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Nothing happens when the value is unchanged, so repeated calls with the same
                // value have no effect.
                if (pdfView.p0 != booleanValue) {
                    pdfView.p0 = booleanValue;
                    // Only a change to false calls setSelection(-1, 1) on y0, and only when y0 is
                    // set.
                    if (!booleanValue) {
                        SelectionHandle selectionHandle = pdfView.y0;
                        if (selectionHandle != null) {
                            selectionHandle.setSelection(-1, 1);
                        }
                    }
                }
                return unit;
            default:
                PdfViewState event = (PdfViewState) obj;
                Set set = PdfView.H0;
                // A null state throws here before N is assigned.
                Intrinsics.checkNotNullParameter(event, "it");
                pdfView.N = event;
                return unit;
        }
    }
}
