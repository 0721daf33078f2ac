/*
 * Animator listener whose kind picks the target. For kind 0 the target is a PdfView that is reset
 * on cancel and on end. For other kinds it is an AnimationTarget whose running flag is cleared on
 * end. Start and repeat only check the animator for null.
 */
package pdf.render;

import android.animation.Animator;

import androidx.pdf.view.PdfView;

import kotlin.jvm.internal.Intrinsics;

import pdf.animation.AnimationTarget;

import java.util.Set;

public final class PdfAnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public PdfAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        // A null animator throws before any branch runs.
        Intrinsics.checkNotNull(animator);
        switch (kind) {
            case 0:
                Set set = PdfView.H0;
                PdfView pdfView = (PdfView) this.target;
                pdfView.f(0);
                // Cancel calls f(0) and k() but not y(). Android's Animator.cancel then also calls
                // onAnimationEnd, which runs all three.
                pdfView.k();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object obj = this.target;
        int kind = this.kind;
        Intrinsics.checkNotNull(animator);
        switch (kind) {
            case 0:
                Set set = PdfView.H0;
                PdfView pdfView = (PdfView) obj;
                pdfView.f(0);
                pdfView.y();
                pdfView.k();
                return;
            default:
                ((AnimationTarget) obj).setRunning(false);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
        Intrinsics.checkNotNull(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Intrinsics.checkNotNull(animator);
    }
}
