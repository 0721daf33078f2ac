/*
 * Continuation state for the suspending AppsRepository.scanInstalledApps: on resume it records the
 * result, sets the top bit of label and calls scanInstalledApps again with null and itself as the
 * continuation.
 */
package app.analysis2;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListStepContinuation extends ContinuationImpl {
    public ArrayList category;
    public Object result;
    public int label;
    public final AppsRepository owner;

    public ListStepContinuation(AppsRepository appsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanInstalledApps(null, this);
    }

}
