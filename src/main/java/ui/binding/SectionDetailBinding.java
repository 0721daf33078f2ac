/*
 * Holds the views of the app picker's row, assigned once in the constructor. Every field but the
 * root is a plain View, so callers cast to the check box, image or text type they expect.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/** Binding of the app picker's row (layout 0x7f0c0051): check box, icon, name and package. */
public final class SectionDetailBinding {
    public final LinearLayout root;
    public final View checkBox;
    public final View icon;
    public final View nameView;
    public final View packageView;

    public SectionDetailBinding(LinearLayout root, View checkBox, View icon, View nameView, View packageView, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.nameView = nameView;
        this.packageView = packageView;
    }
}
