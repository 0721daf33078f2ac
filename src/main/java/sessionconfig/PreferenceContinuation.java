package sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended updateConfigValue call. Re-entry passes null for both other
 * arguments.
 */
public final class PreferenceContinuation extends ContinuationImpl {
    public Object result;
    public final InstallSource owner;
    public int label;

    public PreferenceContinuation(InstallSource installSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = installSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function picks up its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateConfigValue(null, null, this);
    }
}
