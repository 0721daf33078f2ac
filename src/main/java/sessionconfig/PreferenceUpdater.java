/*
 * Coroutine lambda that sets or removes one key on a mutable preferences object and then passes
 * that object to InstallSource.applyPreferences. Value, key and owner are fixed at construction;
 * create copies them into a fresh instance and stores its argument as the preferences, and invoke
 * runs that copy straight away. The body never suspends, so a single call finishes the whole
 * update and returns Unit.
 */
package sessionconfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class PreferenceUpdater extends k6.i_2 implements Function2 {
    /**
     * Set only by create, not by the constructor, so invokeSuspend must run on an instance
     * produced by create.
     */
    public Object preferences;
    public final Object value;
    public final h0.e_2 key;
    public final InstallSource owner;

    public PreferenceUpdater(Object value, h0.e_2 key, InstallSource installSource, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.owner = installSource;
    }

    public final Continuation create(Continuation continuation, Object obj) {
        final h0.e_2 key = this.key;
        final InstallSource installSource = this.owner;
        final PreferenceUpdater updater = new PreferenceUpdater(this.value, key, installSource, continuation);
        updater.preferences = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to h0.b_2 and becomes the preferences; the second is the
        // continuation.
        return ((PreferenceUpdater) create((Continuation) obj2, (h0.b_2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the carried exception before any change if the resume value is a failure.
        ResultKt.throwOnFailure(obj);
        h0.b_2 prefs = (h0.b_2) this.preferences;
        Object obj2 = this.value;
        h0.e_2 key = this.key;
        // A null value removes the key; any other value is stored under it.
        if (obj2 != null) {
            prefs.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            prefs.b(key, obj2);
        } else {
            prefs.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            // The removal branch checks this guard first and throws IllegalStateException without
            // removing anything when it reads true.
            if (prefs.b.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            prefs.a.remove(key);
        }
        // Runs after either branch, so the owner sees stores and removals alike.
        InstallSource.applyPreferences(this.owner, prefs);
        return Unit.INSTANCE;
    }
}
