/*
 * Coroutine lambda that logs a failed remote config fetch, with its message, under the
 * SessionConfigFetcher tag. invoke makes a fresh copy through create that holds the message and
 * runs it at once; the body never suspends and returns Unit.
 */
package sessionconfig;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ConfigErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object message;

    public ConfigErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public final Continuation create(Continuation continuation, Object obj) {
        ConfigErrorLogger logger = new ConfigErrorLogger(2, continuation);
        logger.message = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the continuation and the first is cast to String, so a non-String
        // message throws ClassCastException.
        return ((ConfigErrorLogger) create((Continuation) obj2, (String) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so nothing is logged in that case.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.message;
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + str);
        return Unit.INSTANCE;
    }
}
