/*
 * Function0 that either returns a PdfView field or requests a redraw, depending on kind. Kind 2
 * returns h0, kinds 1 and 3 call postInvalidate and return Unit, and kinds 0, 4 and any other kind
 * return i.
 */
package pdf.render;

import androidx.pdf.view.PdfView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class PdfViewSupplier implements Function0 {
    public final int kind;
    public final PdfView view;

    public PdfViewSupplier(PdfView pdfView, int kind) {
        this.kind = kind;
        this.view = pdfView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PdfView pdfView = this.view;
        switch (this.kind) {
            case 0:
                return pdfView.i;
            case 1:
                Set set = PdfView.H0;
                // postInvalidate can be called from any thread; the redraw runs later on the UI
                // thread.
                pdfView.postInvalidate();
                return unit;
            case 2:
                return pdfView.h0;
            case 3:
                Set set2 = PdfView.H0;
                pdfView.postInvalidate();
                return unit;
            case 4:
                return pdfView.i;
            default:
                return pdfView.i;
        }
    }
}
