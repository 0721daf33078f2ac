package scheduling;

import app.analysis.ui.FragmentActionFunction;
import app.export.DeferredAction;

import com.teldavo.appinspector.ui.MainActivity;

import kotlin.jvm.internal.Ref;

/**
 * Runnable whose four untyped slots are cast according to kind: it resumes MainActivity and runs
 * one of two actions.
 */
public final class SchedulingTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SchedulingTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Case 0 (the transport library's event scheduling) is cut: nothing in the app runs it.
            // Clears rewardedAdInProgress on MainActivity first. Then it runs the deferred action if the
            // second slot's a is true, and the fragment action otherwise.
            default:
                ((MainActivity) this.first).rewardedAdInProgress = false;
                if (((Ref.BooleanRef) this.second).element) {
                    ((DeferredAction) this.third).invoke();
                    return;
                } else {
                    ((FragmentActionFunction) this.fourth).invoke();
                    return;
                }
        }
    }
}
