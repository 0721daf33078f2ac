/*
 * Holds the views of the analysis score card, each passed in once and never reassigned; every
 * field but the root is a plain View, so callers cast to the widget they need, such as a TextView
 * for the score.
 */
package summarybinding;

import android.view.View;
import android.widget.LinearLayout;

/** Binding of the analysis score card (layout 0x7f0c004c). */
public final class AnalysisSummaryBinding {
    public final LinearLayout root;
    public final View runButton;
    public final View detailText;
    public final View infoIcon;
    public final View summaryText;
    public final View scoreText;

    public AnalysisSummaryBinding(LinearLayout root, View runButton, View detailText, View infoIcon, View summaryText, View scoreText) {
        this.root = root;
        this.runButton = runButton;
        this.detailText = detailText;
        this.infoIcon = infoIcon;
        this.summaryText = summaryText;
        this.scoreText = scoreText;
    }
}
