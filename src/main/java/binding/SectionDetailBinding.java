/*
 * Holds a row's root and its four child views, typed only as View so one holder fits both row
 * layouts. Callers cast each view to the type their kind's layout puts there.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Row binding of four views under a LinearLayout: the analysis section header (kind 7) and the
 * excluded-app row (kind 9). kind only tells the layouts apart.
 */
public final class SectionDetailBinding {
    public final LinearLayout root;
    public final View iconView;
    public final View primaryView;
    public final View secondaryView;
    public final View actionView;
    public final int kind;

    public SectionDetailBinding(LinearLayout root, View iconView, View primaryView, View secondaryView, View actionView, int kind) {
        this.root = root;
        this.iconView = iconView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.kind = kind;
    }
}
