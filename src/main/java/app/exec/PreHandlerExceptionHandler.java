/*
 * A coroutine exception handler that acts only on Android API 26 and 27. There it forwards the
 * exception to whatever handler Thread's static getUncaughtExceptionPreHandler returns, located by
 * reflection. On other API levels handleException does nothing. The lookup result is cached in
 * _preHandler, including a failed lookup stored as null, so later calls reuse it instead of
 * reflecting again.
 */
package app.exec;

import android.os.Build;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup ran, then the pre-handler getter or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Method method;
        Object preHandlerResult;
        int i = Build.VERSION.SDK_INT;
        // On API 26 and 27 the exception is passed to the thread's uncaught exception pre-handler.
        if (26 <= i && i < 28) {
            Object preHandler = this._preHandler;
            // The sentinel value this tells "not looked up yet" apart from a cached null.
            // Concurrent first calls may each run the lookup and each write its outcome.
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, because it is invoked below with a null
                    // receiver. Any other method, or a failed lookup, leaves null.
                    method = (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) ? declaredMethod : null;
                } catch (Throwable unused) {
                    method = null;
                }
                this._preHandler = method;
            }
            if (method != null) {
                try {
                    preHandlerResult = method.invoke(null, new Object[0]);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    throw PreHandlerExceptionHandler.<RuntimeException>rethrow(ex);
                }
            } else {
                preHandlerResult = null;
            }
            // If the pre-handler is missing, null or not an UncaughtExceptionHandler, nothing is
            // forwarded, and this method neither rethrows nor logs the exception.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandlerResult instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandlerResult : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Rethrows the reflection failure unchanged, since the overridden method declares no checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
