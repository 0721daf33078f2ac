package com.teldavo.appinspector.wrappers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager that logs an inconsistent-adapter crash during layout instead of rethrowing it.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerWrapper(int orientation) {
        // LinearLayoutManager does not use the context; there is no constructor without one.
        super(null, orientation, false);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Swallow the inconsistency crash instead of failing the layout pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass stops where the exception was thrown, and only this log entry
            // records it.
            Log.e(LinearLayoutManagerWrapper.class.getName(), "Inconsistency detected");
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
