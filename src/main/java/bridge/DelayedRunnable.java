/*
 * Whatever kind holds, run casts target to SmartAnalysisFragment, so passing any other object
 * throws ClassCastException when the runnable fires.
 */
package bridge;

import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;

/**
 * Runnable posted by a screen (kind 3: SmartAnalysisFragment, 450 ms after its view is created):
 * releases the pending first step should no enter animation have ended it.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((SmartAnalysisFragment) this.target).runPendingAction();
    }
}
