package sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended updateSettings call. Resuming re-enters updateSettings on the owner
 * with this object.
 */
public final class ConfigContinuation extends ContinuationImpl {
    public SettingsProvider handler;
    public Object result;
    public final SettingsProvider owner;
    public int label;

    public ConfigContinuation(SettingsProvider settingsProvider, ContinuationImpl continuation) {
        super(continuation);
        this.owner = settingsProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function picks up its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSettings(this);
    }
}
