package sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended fetchConfigs call on the owning HandlerHolder. Resuming re-enters
 * fetchConfigs with this object.
 */
public final class ConfigFetchContinuation extends ContinuationImpl {
    public Object state;
    public Object result;
    public M6.a_2 temp;
    public final HandlerHolder this$0;
    public int label;

    public ConfigFetchContinuation(HandlerHolder handlerHolder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = handlerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function picks up its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchConfigs(this);
    }
}
