/*
 * Reacts to a switch toggle by logging the new checked state under key for the fragment's screen,
 * then forwarding that state as a Boolean to callback.
 */
package app.analysis.ui;

import android.widget.CompoundButton;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;
import r6.l_2;

import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AnalysisFiltersFragment fragment;
    public final String key;
    public final l_2 callback;

    public FilterSwitchListener(AnalysisFiltersFragment fragment, String key, l_2 callback) {
        this.fragment = fragment;
        this.key = key;
        this.callback = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
        // Fails fast when the button argument is null.
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        // The state is logged under "value" before callback runs, so the toggle is recorded even
        // if the callback throws.
        this.fragment.getEventLogger().logInteraction(this.key, MapsKt.mapOf(new e6.e_2("value", Boolean.valueOf(z))), this.fragment.screen);
        this.callback.invoke(Boolean.valueOf(z));
    }
}
