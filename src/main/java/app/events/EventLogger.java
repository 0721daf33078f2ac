/*
 * Builds analytics events and fans them out to a list of EventDispatchers. Each log method folds
 * screen, error or interaction details into a params map. dispatchEvent then adds the session id,
 * a timestamp and two false flags, and sends one AnalyticsEvent to every dispatcher in list order.
 * A dispatcher that throws only prints its stack trace, so the rest still receive the event.
 */
package app.events;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class EventLogger {
    public final List<EventDispatcher> trackers;
    public final String sessionId;
    public final Function0 timeSource;

    public EventLogger(List<EventDispatcher> arrayList) {
        // Each EventLogger gets its own random session id, so every event from one instance
        // carries the same value.
        String sessionId = UUID.randomUUID().toString();
        CurrentTimeSupplier currentTimeSupplier = CurrentTimeSupplier.instance;
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.trackers = arrayList;
        this.sessionId = sessionId;
        this.timeSource = currentTimeSupplier;
    }


    // Applies default arguments for the parameters whose bits are set in the mask.
    public static void logErrorWithDefaults(EventLogger eventLogger,
                                            String str, Exception exc,
                                            Map map, Screen screen, int mask) {
        // Bit 2 drops exc, bit 4 swaps map for MapsKt.emptyMap(), bit 8 drops screen. Bit 1 is never read, so
        // str always passes through.
        Exception exc2 = (mask & 2) != 0 ? null : exc;

        Map params2 = (mask & 4) != 0 ? MapsKt.emptyMap() : map;

        Screen screen2 = (mask & 8) != 0 ? null : screen;
        // Example: mask 6 sets bits 2 and 4, so logError receives str, null, an empty map and the
        // given screen.
        eventLogger.logError(str, exc2, params2, screen2);
    }


    public final void dispatchEvent(EventType type, String name, Map params, Throwable throwable) {
        Pair[] pairs = new Pair[4];
        pairs[0] = new Pair("session_id", sessionId);

        // The timestamp is taken once per event, when dispatchEvent runs, not when the caller
        // built the params.
        pairs[1] = new Pair("event_ts", timeSource.invoke());

        Boolean bool = Boolean.FALSE;
        pairs[2] = new Pair("is_pro", bool);

        pairs[3] = new Pair("is_debug", bool);

        // Entries from the second map win on key clashes, so caller params named session_id,
        // event_ts, is_pro or is_debug are overwritten. The cast holds because MapsKt.plus returns
        // a LinkedHashMap.
        LinkedHashMap map = (LinkedHashMap) MapsKt.plus(params, MapsKt.mapOf(pairs));
        AnalyticsEvent analyticsEvent = new AnalyticsEvent(type, name, map, throwable);
        for (EventDispatcher eventDispatcher : this.trackers) {
            try {
                eventDispatcher.dispatch(analyticsEvent);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    public final void logError(String name, Throwable throwable, Map params, Screen screen) {
        Intrinsics.checkNotNullParameter(params, "params");
        if (throwable != null) {
            // Builds the error_class name. Anonymous and local classes yield no name and fall back
            // to getClass().getName().
            // Kotlin's qualified name of the class (e.g. kotlin.IntArray for int[]).
            String namedType = Reflection.getOrCreateKotlinClass(throwable.getClass()).getQualifiedName();

            String errorKey = namedType == null ? throwable.getClass().getName() : namedType;

            Pair[] pairs = new Pair[2];

            pairs[0] = new Pair("error_class", errorKey);

            // getMessage may return null, which then stores a null value under error_message.
            pairs[1] = new Pair("error_message", throwable.getMessage());

            params = MapsKt.plus(params, MapsKt.mapOf(pairs));
        }

        Map finalParams;
        if(screen != null){
            Pair screenPair = new Pair("screen", screen.name);
            // The screen pair is added last, so it replaces any screen key that arrived in params
            // or came from the error step.
            finalParams = MapsKt.plus(params, screenPair);
        }else{
            finalParams = params;
        }
        dispatchEvent(EventType.ERROR, name, finalParams, throwable);
    }

    public final void logInfo(String name, Map params, Screen screen) {
        Intrinsics.checkNotNullParameter(params, "params");
        final Map map;

        if(screen != null){
            Pair screenPair = new Pair("screen", screen.name);
            map = MapsKt.plus(params, screenPair);
        }else{
            map = params;
        }
        dispatchEvent(EventType.INFO, name, map, null);
    }

    public final void logInteraction(String elementName, Map params, Screen screen) {
        Intrinsics.checkNotNullParameter(elementName, "elementName");
        // Unlike logInfo and logError, this method requires a screen.
        Intrinsics.checkNotNullParameter(screen, "screen");

        // The three added pairs override any same-named keys in params, and the event name is
        // always interaction.
        Map map = MapsKt.plus(params, MapsKt.mapOf(new Pair("screen", screen.name), new Pair("element_name", elementName), new Pair("interaction_type", "TAP")));
        dispatchEvent(EventType.INTERACTION, "interaction", map, null);
    }


    /** logInteraction under the name several screens call. */
    public final void logEvent(String elementName, Map<String, Object> params, Screen screen) {
        logInteraction(elementName, params, screen);
    }

    /** logErrorWithDefaults under the name the Kotlin compiler gives the default-argument bridge. */
    public static void logError$default(EventLogger eventLogger, String str, Exception exc, Map map, Screen screen, int mask) {
        logErrorWithDefaults(eventLogger, str, exc, map, screen, mask);
    }
}
