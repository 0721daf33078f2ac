/*
 * Passes each system accessibility on/off change straight to one PdfView.
 */
package pdf.render;

import android.view.accessibility.AccessibilityManager;

import androidx.pdf.view.PdfView;

import java.util.Set;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final PdfView view;

    public AccessibilityStateListener(PdfView pdfView) {
        this.view = pdfView;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean z) {
        Set set = PdfView.H0;
        // z is true when accessibility has just been turned on and false when it has been turned
        // off.
        this.view.setAccessibilityEnabled$pdf_viewer(z);
    }
}
