/*
 * Turns a view click into FileViewerFragment.navigateMatch with a step of -1 or +1, chosen by the
 * direction given at construction, and returns Unit as a Kotlin Function1 must.
 */
package fileviewer;

import android.view.View;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Click handler for the previous (0) and next (any other value) match buttons.
public final class ScrollStepListener implements Function1 {

    /**
     * Only 0 means previous; every other value, not only 1, means next.
     */
    public final int direction;
    public final FileViewerFragment fragment;

    public ScrollStepListener(FileViewerFragment fileViewerFragment, int i) {
        this.direction = i;
        this.fragment = fileViewerFragment;
    }

    @Override // kotlin Function1
    public final Object invoke(Object obj) {
        int i = this.direction;
        View view = (View) obj;
        switch (i) {
            case 0:
                // A null view makes checkNotNullParameter throw before navigation happens. Apart
                // from that check, the clicked view is not used.
                Intrinsics.checkNotNullParameter(view, "it");
                this.fragment.navigateMatch(-1);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                this.fragment.navigateMatch(1);
                return Unit.INSTANCE;
        }
    }
}
