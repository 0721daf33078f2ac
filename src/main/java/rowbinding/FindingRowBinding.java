/*
 * Inflates the finding row without attaching it to the parent and stores the root, cast to
 * LinearLayout, plus the three children found by id.
 */
package rowbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.teldavo.appinspector.R;

/** Binding of a finding row (item_analysis_finding): icon, app name and detail. */
public final class FindingRowBinding {
    public final LinearLayout root;
    public final View iconView;
    public final View titleText;
    public final View detailText;

    public FindingRowBinding(LinearLayout root, View iconView, View titleText, View detailText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    public static FindingRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_analysis_finding, parent, false);
        // findChildViewById returns null for an id the layout lacks, and that null is stored as
        // the field's value.
        return new FindingRowBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.finding_icon),
                ViewBindings.findChildViewById(view, R.id.finding_title), ViewBindings.findChildViewById(view, R.id.finding_detail));
    }
}
