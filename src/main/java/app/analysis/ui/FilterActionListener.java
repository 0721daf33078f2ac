/*
 * On click, logs an interaction under key for the fragment's screen, then passes the action id for
 * the excluded-apps route to the result of j4.b_2.f on host.
 */
package app.analysis.ui;

import com.teldavo.appinspector.R;
import android.view.View;
import android.widget.TextView;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;

import java.util.List;

import kotlin.collections.MapsKt;

public final class FilterActionListener implements View.OnClickListener {
    public final AnalysisFiltersFragment fragment;
    public final AnalysisFiltersFragment host;
    public final String key;

    public FilterActionListener(AnalysisFiltersFragment host, String key, TextView textView, AnalysisFiltersFragment fragment) {
        // The constructor stores its first argument in fragment, which handles logging, and its
        // last in host, which the route call uses.
        this.fragment = host;
        this.key = key;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
        // Logging comes before the route call, so the interaction is recorded even if that call
        // throws.
        this.fragment.getEventLogger().logInteraction(this.key, MapsKt.emptyMap(), this.fragment.screen);
        j4.b_2.f(this.host).l(R.id.action_analysisFiltersFragment_to_excludedAppsFragment, null, null);
    }
}
