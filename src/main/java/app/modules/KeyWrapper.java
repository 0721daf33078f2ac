/*
 * Pairs a coroutine context key with a cast function, storing the underlying key rather than
 * another wrapper.
 */
package app.modules;

import kotlin.jvm.internal.Intrinsics;

public final class KeyWrapper implements kotlin.coroutines.CoroutineContext.Key {
    public final kotlin.jvm.functions.Function1 keyCast;
    public final kotlin.coroutines.CoroutineContext.Key baseKey;

    public KeyWrapper(kotlin.coroutines.CoroutineContext.Key baseKey, kotlin.jvm.functions.Function1 keyCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.keyCast = keyCast;
        // One level of unwrapping suffices, since any wrapper passed in already holds an unwrapped
        // baseKey from its own constructor.
        this.baseKey = baseKey instanceof KeyWrapper ? ((KeyWrapper) baseKey).baseKey : baseKey;
    }
}
