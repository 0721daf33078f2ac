package app.asset;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates asynchronous handlers for a given {@link Looper}.
 */
public abstract class HandlerFactory{

    /**
     * Async handler messages are not held back by sync barriers. Handler.createAsync needs API
     * level 28 or higher.
     */
    public static Handler createHandler(Looper mainLooper) {
        return Handler.createAsync(mainLooper);
    }

}
