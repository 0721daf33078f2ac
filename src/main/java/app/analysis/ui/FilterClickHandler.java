/*
 * Handles clicks on the filter rows of AnalysisFiltersFragment and, through its View constructor,
 * android:onClick attributes on plain views. Kinds 0 to 5 log the click under methodName, then
 * open a choice or number dialog seeded from the host's ReportConfig, handing it a
 * FilterValueBinder tied to the row's TextView. Kind 6 searches the view's context chain on the
 * first click for a public method named methodName, caches it in handler with its context in
 * holder, and invokes it with the clicked view on each click.
 */
package app.analysis.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import app.analysis.model.FilterOption;
import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** @noinspection rawtypes*/
public final class FilterClickHandler implements View.OnClickListener {
    /**
     * 0 to 5 select a filter dialog; the View constructor always sets 6, which, like any value
     * above 5, reaches the reflective default branch.
     */
    public final int kind;
    /**
     * For kinds 0 to 5 the fragment used for logging; for kind 6 the view whose context chain is
     * searched.
     */
    public final Object target;
    /**
     * Kinds 0 to 5 use it as the logging key; kind 6 uses it as the name of the method to look up.
     */
    public final String methodName;
    public Object holder; // for kind 6, resolved on first click
    public Object handler; // for kind 6, resolved on first click

    public FilterClickHandler(View view, String str) {
        this.kind = 6;
        this.target = view;
        this.methodName = str;
    }

    /**
     * holder receives the row's TextView and handler the fragment that hosts the dialog, reusing
     * the fields that kind 6 fills lazily.
     */
    public FilterClickHandler(AnalysisFiltersFragment f, String str, TextView t, AnalysisFiltersFragment f2, int i) {
        this.kind = i;
        this.target = f;
        this.methodName = str;
        this.holder = t;
        this.handler = f2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Map emptyMap;
        switch (this.kind) {
            case 0: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                // Copies FilterOption.entries into a list so the dialog shows the options in
                // declaration order, with the current installSource preselected; the binder uses
                // kind 0.
                List installOptions = CollectionsKt.toList(FilterOption.entries);
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                AnalysisFiltersFragment.showChoiceDialog(host, 2131951952, installOptions, host.config.installSource, new LabelFunctionReference(1, host, AnalysisFiltersFragment.class, "installSourceLabel", "installSourceLabel(Lcom/teldavo/appinspector/ui/analysis/model/InstallSourceFilter;)Ljava/lang/String;", 0, 0), new FilterValueBinder(host, (TextView) this.holder, 0));
                return;
            }
            case 1: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                List heavyValues = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                // The selection is heavyBytes in units of megabyteBytes, truncated by the int
                // cast: a heavyBytes of 150.5 times megabyteBytes preselects 150. The binder uses
                // kind 2.
                AnalysisFiltersFragment.showChoiceDialog(host, 2131951948, heavyValues, (int) (host.config.heavyBytes / host.megabyteBytes), new LabelFunctionReference(1, host, AnalysisFiltersFragment.class, "heavyLabel", "heavyLabel(I)Ljava/lang/String;", 0, 1), new FilterValueBinder(host, (TextView) this.holder, 2));
                return;
            }
            case 2: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                List unusedValues = AnalysisFiltersFragment.unusedDayOptions;
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                // Converts unusedMs to whole days by dividing by dayMillis: 30 days of
                // milliseconds gives 30, and any remainder below one day is dropped. The binder
                // uses kind 3.
                AnalysisFiltersFragment.showChoiceDialog(host, 2131951956, unusedValues, (int) (host.config.unusedMs / host.dayMillis), new LabelFunctionReference(1, host, AnalysisFiltersFragment.class, "dayCountLabel", "dayCountLabel(I)Ljava/lang/String;", 0, 2), new FilterValueBinder(host, (TextView) this.holder, 3));
                return;
            }
            case 3: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                List staleValues = AnalysisFiltersFragment.staleDayOptions;
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                // Same day conversion for staleMs against the stale day options; the binder uses
                // kind 4.
                AnalysisFiltersFragment.showChoiceDialog(host, 2131951955, staleValues, (int) (host.config.staleMs / host.dayMillis), new LabelFunctionReference(1, host, AnalysisFiltersFragment.class, "dayCountLabel", "dayCountLabel(I)Ljava/lang/String;", 0, 3), new FilterValueBinder(host, (TextView) this.holder, 4));
                return;
            }
            case 4: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                // Numeric entry seeded with oldSdkBelow; the binder uses kind 5.
                AnalysisFiltersFragment.showNumberDialog(host, 2131951954, host.config.oldSdkBelow, new FilterValueBinder(host, (TextView) this.holder, 5));
                return;
            }
            case 5: {
                emptyMap = MapsKt.emptyMap();
                List heavySizeOptions = AnalysisFiltersFragment.heavySizeOptions;
                AnalysisFiltersFragment fragment = (AnalysisFiltersFragment) this.target;
                fragment.getEventLogger().logInteraction(this.methodName, emptyMap, fragment.screen);
                AnalysisFiltersFragment host = (AnalysisFiltersFragment) this.handler;
                // Numeric entry seeded with minDangerous; the binder uses kind 1.
                AnalysisFiltersFragment.showNumberDialog(host, 2131951953, host.config.minDangerous, new FilterValueBinder(host, (TextView) this.holder, 1));
                return;
            }
            default:
                // handler is null only until the first successful lookup; afterwards the cached
                // Method and context are reused, so the search runs at most once per successful
                // listener.
                if (this.handler == null) {
                    View hostView = (View) this.target;
                    // walk the context chain for a public method taking a View
                    resolve:
                    {
                        for(Context context = hostView.getContext(); context != null;) {
                            try {
                                // Restricted contexts are skipped rather than searched.
                                if (!context.isRestricted()) {
                                    // getMethod finds only public methods, inherited ones
                                    // included, whose single parameter type is exactly View; a
                                    // missing method raises NoSuchMethodException, which is
                                    // swallowed so the walk moves on.
                                    Method method = context.getClass().getMethod(this.methodName, View.class);
                                    if (method != null) {
                                        this.handler = method;
                                        this.holder = context;
                                        break resolve;
                                    }
                                }
                            } catch (NoSuchMethodException ignored) {
                            }
                            // Each ContextWrapper is unwrapped to its base context, so the search
                            // climbs inward from the view's context; a context that is not a
                            // wrapper ends the walk.
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                            } else {
                                context = null;
                            }
                        }

                        // Reached only when the walk finds no method, because a successful lookup
                        // breaks out of the resolve block before this point.
                        int id = hostView.getId();
                        String subMessage = "";
                        // The view's id entry name is added to the message only when the view has
                        // an id.
                        if (id != View.NO_ID) {
                            subMessage = " with id '" + hostView.getContext().getResources().getResourceEntryName(id) + "'";
                        }

                        throw new IllegalStateException("Could not find method " + this.methodName +
                                "(View) in a parent or ancestor Context for android:onClick " +
                                "attribute defined on view " + hostView.getClass() + subMessage);
                    }
                }
                // The method runs on the context it was found on, with the clicked view as its
                // argument.
                try {
                    ((Method) this.handler).invoke((Context) this.holder, view);
                } catch (IllegalAccessException e) {
                    // Access failures and exceptions thrown by the target method are both rethrown
                    // as IllegalStateException carrying the original as the cause.
                    throw new IllegalStateException(
                            "Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(
                            "Could not execute method for android:onClick", e);
                }
                return;
        }
    }
}
