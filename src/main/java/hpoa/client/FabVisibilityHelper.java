/*
 * Gives one logged-click setup several entry names. Each public click method forwards its
 * arguments unchanged to setLoggedClickListener, which installs an InteractionClickListener
 * holding the logger, element name, screen, params and action. loadIcon stands apart and only
 * forwards to the analysis icon loader.
 */
package hpoa.client;

import android.view.View;

import app.events.EventLogger;
import app.events.InteractionClickListener;
import app.events.Screen;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * The "track click" helper under the names its callers use: the view's click first logs the
 * interaction, then runs the action with the clicked view.
 */
public final class FabVisibilityHelper {

    private FabVisibilityHelper() {
    }

    public static void setLoggedClickListener(View view, EventLogger logger, Screen screen, String elementName, Map params, Function1 action) {
        // A view keeps one click listener, so a second call on the same view replaces the first
        // action and its logging. The listener takes the element name before the screen, unlike
        // these methods.
        view.setOnClickListener(new InteractionClickListener(logger, elementName, screen, params, action));
    }

    public static void attach(View view, EventLogger logger, Screen screen, String elementName, Map params, Function1 action) {
        setLoggedClickListener(view, logger, screen, elementName, params, action);
    }

    public static void trackClick(View view, EventLogger logger, Screen screen, String elementName, Map params, Function1 action) {
        setLoggedClickListener(view, logger, screen, elementName, params, action);
    }

    // File viewer (FileViewerFragment): the same logged click (a typed map, so its emptyMap() infers).
    public static void bindAction(View view, EventLogger logger, Screen screen, String elementName, Map<String, Object> params, Function1 action) {
        setLoggedClickListener(view, logger, screen, elementName, params, action);
    }

    // Analysis screens (SmartAnalysisFragment, ExcludedAppsFragment): the same logged click.
    public static void setTrackedClickListener(View view, EventLogger logger, Screen screen, String elementName, Map params, Function1 action) {
        setLoggedClickListener(view, logger, screen, elementName, params, action);
    }

    public static void bindVisibility(View view, EventLogger logger, Screen screen, String elementName, Map params, Function1 action) {
        setLoggedClickListener(view, logger, screen, elementName, params, action);
    }

    /** Loads the package's icon into the row's image view in the given scope (analysis rows). */
    public static void loadIcon(android.widget.ImageView view, String packageName, kotlinx.coroutines.CoroutineScope scope) {
        // Only forwards; how the load runs and when it stops depend on loadAppIcon and the scope
        // passed in.
        ui.analysis.adapter.AppIconLoadingKt.loadAppIcon(view, packageName, scope);
    }
}
