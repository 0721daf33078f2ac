package com.teldavo.appinspector.wrappers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.consent_sdk.w_2;

import recycler.RecyclerState;

/**
 * Layout manager that logs an inconsistent-adapter crash during layout instead of rethrowing it.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManagerWrapper(int orientation) {
        super(orientation);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final void b0(w_2 recycler, RecyclerState state) {
        // Swallow the inconsistency crash instead of failing the layout pass.
        try {
            super.b0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass stops where the exception was thrown, and only this log entry
            // records it.
            Log.e(LinearLayoutManagerWrapper.class.getName(), "Inconsistency detected");
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean z0() {
        return false;
    }
}
