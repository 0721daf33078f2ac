/*
 * Built by PermissionListAdapter only after both children were found. Each bind sets the title
 * with the count and turns arrowIcon to 0 or 180 degrees for the expanded or collapsed state.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of a group header row (layout section_header): arrow and title.
 */
public final class SectionHeaderBinding {
    public final LinearLayout root;
    public final AppCompatImageView arrowIcon;
    public final TextView titleView;

    public SectionHeaderBinding(LinearLayout root, AppCompatImageView arrowIcon, TextView titleView) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.titleView = titleView;
    }
}
