package app.modules;

import s6.Intrinsics;

public final class KeyWrapper implements i6.g {
    public final r6.l_2 keyCast;
    public final i6.g baseKey;

    public KeyWrapper(i6.g baseKey, r6.l_2 keyCast) {
        Intrinsics.e(baseKey, "baseKey");
        this.keyCast = keyCast;
        // Nested wrappers are unwrapped, so baseKey is never itself a KeyWrapper.
        this.baseKey = baseKey instanceof KeyWrapper ? ((KeyWrapper) baseKey).baseKey : baseKey;
    }
}
