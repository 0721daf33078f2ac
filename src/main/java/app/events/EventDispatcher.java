package app.events;

import errors.IllegalBranchError;

import H2.X_2;

import e6.e_2;

import f6.s_2;
import f6.v_2;

import java.util.Map;

import tracking.EventTracker;

import u4.m_2;
import u4.o_2;

public final class EventDispatcher {
    public final EventTracker tracker;

    public EventDispatcher(EventTracker tracker) {
        this.tracker = tracker;
    }

    public final void dispatch(AnalyticsEvent event) {
        final Map<String, Object> map;
        // Branches on the EventType ordinal, so reordering the enum constants changes which branch
        // an event takes.
        switch (event.type.ordinal()) {
            case 0:
                // A "screen" parameter is renamed to "screen_name" for the screen_view event.
                // Without one, the params go out unchanged.
                if (event.params.get("screen") != null){
                    Map<String, Object> params = v_2.L(event.params);

                    params.remove("screen");

                    Map immutableMap = switch (params.size()) {
                        case 0 -> s_2.a;
                        case 1 -> v_2.M((Map)params);
                        default -> params;
                    };

                    map = v_2.G((Map)immutableMap, new e_2("screen_name", event.params.get("screen")));
                }else {
                    map = event.params;
                }
                tracker.logEvent("screen_view", map);
                return;
            case 1:
            case 2:
                tracker.logEvent(event.name, event.params);
                return;

            // Ordinal 3 is logged first, then its throwable is reported when present.
            case 3:
                tracker.logEvent(event.name, event.params);
                if(event.throwable != null){
                    handleCrash(event.throwable);
                }
                return;
        }
        // Ordinals beyond 3 end here.
        throw new IllegalBranchError(0, 0);
    }

    /**
     * Throws NullPointerException if the q4.c_2 lookup yields null. Otherwise the throwable, the
     * current thread and the time go into an m_2 handed to worker.h.
     */
    private void handleCrash(Throwable t) {
        q4.c_2 instance = (q4.c_2) j4.f_2.c().b(q4.c_2.class);
        if (instance != null) {
            o_2 controller = instance.a.g;
            Thread currentThread = Thread.currentThread();


            long currentTimeMillis = System.currentTimeMillis();
            m_2 task = new m_2(
                    controller,
                    currentTimeMillis,
                    t,
                    currentThread
            );

            f4.a_2 worker = controller.e;

            worker.h(new X_2(task));

        } else {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
    }
}
