/*
 * When a dialog item is picked, logs its label under key plus "_option", passes the matching entry
 * of values to callback, then dismisses the dialog.
 */
package app.analysis.ui;

import android.content.DialogInterface;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;
import r6.l_2;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.List;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final AnalysisFiltersFragment fragment;
    public final String key;
    /**
     * Labels shown in the dialog; index i must line up with index i of values.
     */
    public final String[] options;
    public final l_2 callback;
    public final List values;

    public OptionSelectListener(AnalysisFiltersFragment fragment, String key, String[] items, l_2 onSelected, List values) {
        this.fragment = fragment;
        this.key = key;
        this.options = items;
        this.callback = onSelected;
        this.values = values;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
        // The same index reads the label here and the value on the next line, so options and
        // values must be parallel and longer than which, or an index exception is thrown; a key of
        // "x" logs as "x_option".
        this.fragment.getEventLogger().logInteraction(new StringBuilder().append(this.key).append("_option").toString(), MapsKt.mapOf(TuplesKt.to("value", this.options[which])), this.fragment.screen);
        this.callback.invoke(this.values.get(which));
        // Dismissal comes last, so it is skipped if callback throws.
        dialog.dismiss();
    }
}
