/*
 * Turns an AnalyticsEvent into an EventTracker call, choosing the event name and parameters by the
 * ordinal of the event's type. Ordinal 0 is always logged as screen_view, with any screen
 * parameter renamed to screen_name. Ordinals 1 and 2 log the event's own name and params. Ordinal
 * 3 does the same and also records a non-null throwable with Crashlytics.
 */
package app.events;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

import tracking.EventTracker;


public final class EventDispatcher {
    public final EventTracker tracker;

    public EventDispatcher(EventTracker tracker) {
        this.tracker = tracker;
    }

    public final void dispatch(AnalyticsEvent event) {
        final Map<String, Object> map;
        // Any other ordinal falls out of the switch and throws NoWhenBranchMatchedException.
        switch (event.type.ordinal()) {
            case 0:
                if (event.params.get("screen") != null){
                    Map<String, Object> params = MapsKt.toMutableMap(event.params);

                    params.remove("screen");

                    Map immutableMap = switch (params.size()) {
                        case 0 -> MapsKt.emptyMap();
                        case 1 -> MapsKt.toMap((Map)params);
                        default -> params;
                    };

                    // Example: {screen=Home, a=1} becomes {a=1, screen_name=Home}.
                    map = MapsKt.plus((Map)immutableMap, new Pair("screen_name", event.params.get("screen")));
                }else {
                    map = event.params;
                }
                tracker.logEvent("screen_view", map);
                return;
            case 1:
            case 2:
                tracker.logEvent(event.name, event.params);
                return;

            case 3:
                tracker.logEvent(event.name, event.params);
                if(event.throwable != null){
                    handleCrash(event.throwable);
                }
                return;
        }
        throw new NoWhenBranchMatchedException();
    }

    private void handleCrash(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
