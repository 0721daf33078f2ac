/*
 * Handles message type 29 by logging the map's "string" entry through xu0.b and completing with
 * Unit without suspending.
 */
package app.ads2;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.xu0;

import java.util.Map;
import kotlin.Unit;

/** Handles log messages. */
public final class LogMessageHandler implements MessageHandler {
    @Override
    public final int getMessageType() {
        return 29;
    }

    @Override
    public final Object handle(cy0 view, Map message, i6.c_2 continuation) {
        B0.a_2 logger = xu0.a;
        xu0.b("Received log message: " + message.get("string"), null);
        return Unit.INSTANCE;
    }
}
