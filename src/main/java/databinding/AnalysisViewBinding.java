/*
 * Holds the analysis screen's views with only the root typed as LinearLayout and the rest as plain
 * View, so a caller needing a widget method has to cast. The constructor stores its arguments
 * unchanged and unchecked.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

/** Binding of the smart analysis screen (layout fragment_smart_analysis, 0x7f0c0045). */
public final class AnalysisViewBinding {
    public final LinearLayout root;
    public final View recyclerView;
    public final View emptyView;
    public final View notificationsButton;
    public final View loadingContainer;
    public final View loadingIcon;
    public final View loadingStatus;
    public final View reminderCard;

    /**
     * Argument order must match the field order; the seven after the root are all View, so a
     * swapped pair still compiles and only shows up at runtime.
     */
    public AnalysisViewBinding(LinearLayout root, View recyclerView, View emptyView, View notificationsButton,
                               View loadingContainer, View loadingIcon, View loadingStatus, View reminderCard) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.notificationsButton = notificationsButton;
        this.loadingContainer = loadingContainer;
        this.loadingIcon = loadingIcon;
        this.loadingStatus = loadingStatus;
        this.reminderCard = reminderCard;
    }
}
