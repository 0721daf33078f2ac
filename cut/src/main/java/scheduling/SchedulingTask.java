/*
 * Runs one of several scheduled jobs chosen by a case number, reading four untyped fields and
 * casting them to what that case expects. Case 0 looks up the transport backend by the context's
 * name, lets the backend decorate the event, and hands a store task for the decorated event to the
 * scheduler guard. The callback is called exactly once on every path: with an exception on
 * failure, or with null once the store task is handed off.
 */
import b2.h_2;

import R1.f_2;

import U1.i_2;
import U1.j;

import V1.g;

import java.util.logging.Logger;

import s6.o_2;
            case 0:
                TransportScheduler transportScheduler = (TransportScheduler) this.first;
                j transportContext = (j) this.second;
                final f_2 callback = (f_2) this.third;
                i_2 event = (i_2) this.fourth;
                /**
                 * The context's a field names the backend, and the same name appears in the
                 * warning.
                 */
                String str = transportContext.a;
                Logger logger = TransportScheduler.LOG;
                // Any exception from backend lookup, decoration or handing off the store task is
                // logged and passed to the callback.
                try {
                    g backend = transportScheduler.uploader.a(str);
                    // An unregistered backend name goes to the callback as
                    // IllegalArgumentException, and the event is not stored.
                    if (backend == null) {
                        String str2 = "Transport backend '" + str + "' is not registered";
                        logger.warning(str2);
                        callback.a(new IllegalArgumentException(str2));
                        return;
                    }
                    i_2 decoratedEvent = ((S1.b_2) backend).a(event);
                    c2.c_2 guard = transportScheduler.scheduler;
                    // The event returned by the backend is stored, not the one originally passed
                    // in.
                    StoreEventTask storeEventTask = new StoreEventTask(transportScheduler, transportContext, decoratedEvent, 0);
                    ((h_2) guard).p(storeEventTask);
                    // null tells the callback that the store task was handed to the guard without
                    // an exception.
                    callback.a(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.a(e);
                    return;
                }
