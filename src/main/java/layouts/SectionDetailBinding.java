/*
 * Carries a permission row's root and four TextViews. PermissionListAdapter builds it only after
 * every child lookup has succeeded, and on every bind it rewrites each field, including the
 * description's visibility and the status color.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of a permission row (layout 0x7f0c0057): label, raw name, description and grant
 * status.
 */
public final class SectionDetailBinding {
    public final LinearLayout root;
    public final TextView labelView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final TextView statusView;
    /** Row variant the callers pass (11 = permission row). */
    public final int kind;

    public SectionDetailBinding(LinearLayout root, TextView labelView, TextView nameView,
            TextView descriptionView, TextView statusView, int kind) {
        this.root = root;
        this.labelView = labelView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.kind = kind;
    }
}
