/*
 * Drives horizontal swipe-to-dismiss dragging for a view on behalf of a SwipeDismissBehavior.
 * Capture records the pointer and the view's left edge in startX. Later positions, the fade and
 * the release target are all measured from startX, so capture must come before them. Vertical
 * movement is pinned, and drag states pause or restore the bar manager's timeout. On release the
 * view settles either back to startX or one full width away, and the behavior's listener is told
 * when the view is dismissed.
 */
package swipedismiss;

import R.U_2;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.a0;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import manager.BarManager;

import snackbar.DismissListener;
import snackbar.TransientBar;

public final class SwipeDismissCallback extends android.support.v4.media.session.a_2 {
    /**
     * -1 means no pointer is captured; F then accepts any pointer, otherwise only this one.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int startX;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override // android.support.v4.media.session.a_2
    public final boolean F(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // Capture also needs the behavior's r check on the view to pass.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.behavior.r(view);
    }

    @Override // android.support.v4.media.session.a_2
    public final int a(View view, int left) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        WeakHashMap weakHashMap = U_2.a;
        boolean isRtl = view.getLayoutDirection() == 1;
        int direction = swipeDismissBehavior.e;
        if (direction == 0) {
            if (isRtl) {
                return Math.min(Math.max(this.startX - view.getWidth(), left), this.startX);
            }
            return Math.min(Math.max(this.startX, left), this.startX + view.getWidth());
        }
        if (direction != 1) {
            return Math.min(Math.max(this.startX - view.getWidth(), left), this.startX + view.getWidth());
        }
        if (isRtl) {
            return Math.min(Math.max(this.startX, left), this.startX + view.getWidth());
        }
        return Math.min(Math.max(this.startX - view.getWidth(), left), this.startX);
    }

    @Override // android.support.v4.media.session.a_2
    public final int b(View view, int top) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    @Override // android.support.v4.media.session.a_2
    public final int p(View view) {
        // The horizontal drag range reported is exactly the view's width.
        return view.getWidth();
    }

    @Override // android.support.v4.media.session.a_2
    public final void u(View view, int pointerId) {
        ViewParent parent;
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        if (view.getParent() != null) {
            parent = view.getParent();
        } else {
            parent = null;
        }
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's d flag is true only while the parent is told to stop intercepting, so
            // the parent cannot take over the gesture mid-drag.
            swipeDismissBehavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.d = false;
        }
    }

    @Override // android.support.v4.media.session.a_2
    public final void v(int state) {
        DismissListener listener = this.behavior.b;
        if (listener != null) {
            TransientBar bar = listener.bar;
            // State 0 restores the bar's timeout and states 1 or 2 pause it; other states and a
            // null listener do nothing.
            if (state != 0) {
                if (state == 1 || state == 2) {
                    BarManager.getInstance().pauseTimeout(bar.managerCallback);
                    return;
                }
            } else {
                BarManager.getInstance().restoreTimeout(bar.managerCallback);
            }
        }
    }

    @Override // android.support.v4.media.session.a_2
    public final void w(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Fade runs between fractions f and g of the width; with width 300, f 0.1 and g 0.6, the
        // fade starts at 30 and ends at 180, so a distance of 105 gives alpha 1 - 75/150 = 0.5.
        float fadeStart = width * swipeDismissBehavior.f;
        float fadeEnd = view.getWidth() * swipeDismissBehavior.g;
        float distance = Math.abs(left - this.startX);
        if (distance <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override // android.support.v4.media.session.a_2
    public final void x(View view, float xVelocity, float yVelocity) {
        // Clearing the pointer lets the next capture accept any pointer.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean dismiss = true;
        int targetLeft;
        settle: {
            // A fling always dismisses when e is 2; when e is 0 it must point right in LTR or left
            // in RTL, when e is 1 the reverse, and any other e returns the view to startX.
            if (xVelocity != 0.0f) {
                WeakHashMap weakHashMap = U_2.a;
                boolean isRtl = view.getLayoutDirection() == 1;
                int direction = swipeDismissBehavior.e;
                // A fling only dismisses when it points along an allowed swipe direction.
                if (direction != 2 && (direction == 0 ? isRtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : direction != 1 || (isRtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.startX;
                    dismiss = false;
                    break settle;
                }
            } else {
                int offset = view.getLeft() - this.startX;
                // Without a fling, the view must have moved at least half its width; at width 300
                // an offset of 149 returns it and 150 dismisses it.
                int threshold = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(offset) < threshold) {
                    targetLeft = this.startX;
                    dismiss = false;
                    break settle;
                }
            }
            // A leftward fling targets startX - width; otherwise the side of startX the view now
            // sits on decides, so left 120 with startX 0 and width 300 targets 300.
            if (!(xVelocity < 0.0f)) {
                int left = view.getLeft();
                int originLeft = this.startX;
                if (left >= originLeft) {
                    targetLeft = originLeft + width;
                } else {
                    targetLeft = this.startX - width;
                }
            } else {
                targetLeft = this.startX - width;
            }
        }
        // If the behavior's a.n call accepts the target, an a0 runnable carrying the dismiss flag
        // is posted for the next animation frame; otherwise a dismissal calls onDismiss directly.
        if (swipeDismissBehavior.a.n(targetLeft, view.getTop())) {
            a0 settleRunnable = new a0(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = U_2.a;
            view.postOnAnimation(settleRunnable);
        } else if (dismiss) {
            DismissListener listener = swipeDismissBehavior.b;
            if (listener != null) {
                listener.onDismiss(view);
            }
        }
    }
}
