/*
 * Holds the filter screen's scroll view root and the three LinearLayouts for its general, section
 * and threshold options; the constructor stores them as given.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/** Binding of fragment_analysis_filters: the three option groups under the scroll view. */
public final class AnalysisFiltersBinding {
    public final ScrollView root;
    public final LinearLayout generalLayout;
    public final LinearLayout sectionsLayout;
    public final LinearLayout thresholdsLayout;

    public AnalysisFiltersBinding(ScrollView root, LinearLayout generalLayout, LinearLayout sectionsLayout, LinearLayout thresholdsLayout) {
        this.root = root;
        this.generalLayout = generalLayout;
        this.sectionsLayout = sectionsLayout;
        this.thresholdsLayout = thresholdsLayout;
    }
}
