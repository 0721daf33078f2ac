/*
 * Adapts one animator listener to several owners by switching on an integer kind fixed at
 * construction. Only kind 0 adds behaviour: when an animation ends, it casts the held object to
 * SmartAnalysisFragment and runs that fragment's pending action. Cancel and start always defer to
 * the superclass, and end does nothing for other kinds.
 */
package app.analysis.ui;


import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;

import java.util.ArrayList;

/**
 * One listener class for several owners. kind fixes the type held in fragment, and any
 * callback a kind does not handle falls through to the superclass.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * For kind 0 this must be a SmartAnalysisFragment, or the cast in onAnimationEnd throws
     * ClassCastException.
     */
    public final Object fragment;

    public AnimatorCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled animation
        // still runs the pending action.
        switch (this.kind) {
            case 0:
                ((SmartAnalysisFragment) this.fragment).runPendingAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
