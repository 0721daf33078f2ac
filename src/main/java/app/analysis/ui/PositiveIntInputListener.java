/*
 * Handles the confirm button of a number-entry dialog: converts the EditText's text through
 * B6.q_2.X, drops any result that is null or below 1, and for an accepted value logs it under key
 * plus "_ok" and passes it to callback.
 */
package app.analysis.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.collections.MapsKt;
import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;
import r6.l_2;

import java.util.List;

public final class PositiveIntInputListener implements DialogInterface.OnClickListener {
    public final AnalysisFiltersFragment fragment;
    public final EditText input;
    public final String key;
    public final l_2 callback;

    public PositiveIntInputListener(EditText input, AnalysisFiltersFragment fragment, String key, l_2 onValue) {
        this.input = input;
        this.fragment = fragment;
        this.key = key;
        this.callback = onValue;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
        // A null result ends the handler with nothing logged or delivered.
        Number value = B6.q_2.X(this.input.getText().toString());
        if (value != null) {
            // Values below 1 are mapped to null and dropped too, so callback only receives
            // integers of 1 or more: a value of 0 or -5 is discarded, while 7 is logged and
            // delivered.
            Number num = value.intValue() < 1 ? null : value;
            if (num != null) {
                int i = num.intValue();
                this.fragment.getEventLogger().logInteraction(new StringBuilder().append(this.key).append("_ok").toString(), MapsKt.mapOf(new e6.e_2("value", Integer.valueOf(i))), this.fragment.screen);
                this.callback.invoke(Integer.valueOf(i));
            }
        }
    }
}
