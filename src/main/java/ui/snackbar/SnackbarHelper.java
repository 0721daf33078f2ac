/*
 * Builds and shows a transient message bar. make walks up from a view to find a parent, inflates
 * one of two content layouts depending on theme attributes, and sets the text. setAction wires an
 * optional button, and show hands the bar to the shared SessionLifecycleClient queue. The timeout
 * given to that queue is the requested duration adjusted by accessibility settings, and hasAction,
 * which setAction sets, feeds that adjustment, so setAction must run before show for the action to
 * count.
 */
package ui.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.helper.SessionLifecycleClient;

public final class SnackbarHelper extends TransientBar {
    /**
     * Theme attributes read in make; both must resolve for the first content layout to be used.
     */
    public static final int[] ACTION_TEXT_ATTRS = {2130969598, 2130969600};
    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;

    public SnackbarHelper(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        super(context, parent, content, contentCallback);
        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService("accessibility");
    }

    public static SnackbarHelper make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View current = view;

        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout seen.
        do {
            // A CoordinatorLayout ends the search at once and takes priority over any FrameLayout
            // below it.
            if (current instanceof CoordinatorLayout) {
                parent = (ViewGroup) current;
                break;
            }

            if (current instanceof FrameLayout) {
                if (current.getId() == 16908290) {
                    parent = (ViewGroup) current;
                    break;
                }

                // Other frames are kept as a fallback while the search goes on upward, so the
                // outermost frame seen wins if no better parent turns up.
                parent = (ViewGroup) current;
            }

            if (current != null) {
                ViewParent viewParent = current.getParent();
                // A parent that is not a View ends the walk.
                if (!(viewParent instanceof View)) {
                    current = null;
                } else {
                    current = (View) viewParent;
                }
            }
        } while (current != null);

        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray styles = context.obtainStyledAttributes(ACTION_TEXT_ATTRS);
            int firstStyle = styles.getResourceId(0, -1);
            int secondStyle = styles.getResourceId(1, -1);
            // Missing attributes come back as -1, and the TypedArray is recycled as soon as both
            // ids have been read.
            styles.recycle();
            SnackbarContentLayout content;
            if (firstStyle != -1 && secondStyle != -1) {
                content = (SnackbarContentLayout) inflater.inflate(2131492992, parent, false);
            } else {
                content = (SnackbarContentLayout) inflater.inflate(2131492903, parent, false);
            }

            SnackbarHelper helper = new SnackbarHelper(context, parent, content, content);
            ((SnackbarContentLayout) helper.barView.getChildAt(0)).getMessageView().setText(text);
            helper.duration = duration;
            return helper;
        }
    }

    public final void show() {
        SessionLifecycleClient manager = SessionLifecycleClient.getInstance();
        int duration = this.duration;
        int timeout = duration;
        // A duration of -2 passes through unchanged and skips the accessibility adjustment.
        if (duration != -2) {
            int sdk = Build.VERSION.SDK_INT;
            AccessibilityManager accessibility = this.accessibilityManager;
            // Let the accessibility settings adjust how long the bar stays visible.
            if (sdk >= 29) {
                // On API 29 and later the system's recommended timeout is used, with flag 4 added
                // only when an action is set.
                timeout = accessibility.getRecommendedTimeoutMillis(duration, (this.hasAction ? 4 : 0) | 3);
            } else if (this.hasAction && accessibility.isTouchExplorationEnabled()) {
                // Before API 29, a bar with an action gets -2 in place of its duration when touch
                // exploration is enabled.
                timeout = -2;
            }
        }

        ManagerCallback callback = this.managerCallback;
        synchronized (manager.lock) {
            // Showing a bar that is already current only refreshes its timeout and restarts the
            // scheduled timeout.
            if (manager.isCurrent(callback)) {
                TimeoutEntry current = (TimeoutEntry) manager.currentEntry;
                current.timeoutMs = timeout;
                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((TimeoutEntry) manager.currentEntry);
            } else {
                TimeoutEntry next = (TimeoutEntry) manager.nextEntry;
                boolean isNext;
                if (next != null && next.ownerRef.get() == callback) {
                    isNext = true;
                } else {
                    isNext = false;
                }

                // A bar already queued next just gets the new timeout; otherwise a fresh entry
                // replaces whatever was next.
                if (isNext) {
                    ((TimeoutEntry) manager.nextEntry).timeoutMs = timeout;
                } else {
                    manager.nextEntry = new TimeoutEntry(timeout, callback);
                }

                TimeoutEntry current = (TimeoutEntry) manager.currentEntry;
                // showNext runs here only when nothing is current or when cancelling the current
                // entry with code 4 returns false.
                if (current == null || !manager.cancelEntry(current, 4)) {
                    manager.currentEntry = null;
                    manager.showNext();
                }
            }

        }
    }

    public final void setAction(CharSequence text, View.OnClickListener listener) {
        Button actionView = ((SnackbarContentLayout) this.barView.getChildAt(0)).getActionView();
        // An empty or null text hides the button and clears hasAction, which drops the action flag
        // from the timeout adjustment in show.
        if (TextUtils.isEmpty(text)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener((View.OnClickListener) null);
            this.hasAction = false;
        } else {
            this.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new ActionClickListener(this, 0, listener));
        }

    }
}
