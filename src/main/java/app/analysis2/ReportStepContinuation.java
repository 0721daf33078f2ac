/*
 * Continuation state for the suspending AppsRepository.loadApps. Its fields hold values kept
 * across a suspension. On resume it records the result, sets the top bit of label and calls
 * loadApps again with null and itself.
 */
package app.analysis2;

import app.list.AppCategory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStepContinuation extends ContinuationImpl {
    public AppsRepository category;
    public AppCategory scanner;
    public AppsRepository sectionScanner;
    public Object result;
    public int label;
    public final AppsRepository owner;

    public ReportStepContinuation(AppsRepository appsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = appsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadApps(null, this);
    }

}
