/*
 * Scrolls one of two horizontal scroll views in the fragment's binding when it is posted and run,
 * choosing the view by mode. Both branches read fragment.binding at run time and do nothing if the
 * binding or the view is null, so a runnable that runs after the views are gone has no effect.
 */
package fileviewer;

import android.widget.HorizontalScrollView;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import ui.binding.ScreenLayout;

// Smoothly scrolls one of the viewer's horizontal scroll views to an x position;
// mode 0 keeps a 48px margin before the target and never goes below 0.
public final class ScrollRunnable implements Runnable {

    public final int mode;
    public final FileViewerFragment fragment;
    public final int position;

    /**
     * The arguments come in the order fragment, position, mode: the first int is the x position
     * and the second is the mode.
     */
    public ScrollRunnable(FileViewerFragment fileViewerFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = fileViewerFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ScreenLayout screenLayout = fragment.binding;
                if (screenLayout != null) {
                    HorizontalScrollView sideScroll = screenLayout.sideScroll;
                    if (sideScroll != null) {
                        // 48 is a raw pixel amount. Example: position 30 scrolls to x 0, and
                        // position 200 scrolls to x 152. y stays 0.
                        sideScroll.smoothScrollTo(Math.max(0, position - 48), 0);
                    }
                }
                return;
            default:
                ScreenLayout layout = fragment.binding;
                if (layout != null) {
                    HorizontalScrollView horizontalScroll = layout.topScroll;
                    if (horizontalScroll != null) {
                        // Any mode other than 0 lands here and scrolls topScroll to exactly
                        // position, with no margin and no lower bound.
                        horizontalScroll.smoothScrollTo(this.position, 0);
                    }
                }
                return;
        }
    }
}
