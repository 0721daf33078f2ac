/*
 * Wraps a one-argument function as a LiveData Observer and exposes it through FunctionAdapter, so
 * two observers wrapping the same function compare and hash alike. Kind 0 expects an
 * ExcludedAppsCallback as the delegate and every other kind a regex.Dispatcher; onChanged, equals
 * and hashCode all forward to that delegate after the matching cast.
 */
package app.analysis.ui;

import androidx.lifecycle.Observer;


import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class DelegateObserver implements Observer, FunctionAdapter {
    /**
     * Chooses the cast applied to delegate; a delegate of the other type makes every method throw
     * ClassCastException.
     */
    public final int kind;
    public final Function1 delegate;

    public DelegateObserver(int kind, Function1 function1) {
        this.kind = kind;
        this.delegate = function1;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (ExcludedAppsCallback) this.delegate;
            case 2:
                return (regex.Dispatcher) this.delegate;
            default:
                return (regex.Dispatcher) this.delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each LiveData value is passed straight to the delegate, and the delegate's return value
        // is discarded.
        switch (this.kind) {
            case 0:
                ((ExcludedAppsCallback) this.delegate).invoke(obj);
                return;
            case 2:
                ((regex.Dispatcher) this.delegate).invoke(obj);
                return;
            default:
                ((regex.Dispatcher) this.delegate).invoke(obj);
                return;
        }
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals ours; kind itself is never compared.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((ExcludedAppsCallback) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((regex.Dispatcher) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((regex.Dispatcher) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * The hash comes from the delegate alone, matching equals so equal wrappers hash the same.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((ExcludedAppsCallback) this.delegate).hashCode();
            case 2:
                return ((regex.Dispatcher) this.delegate).hashCode();
            default:
                return ((regex.Dispatcher) this.delegate).hashCode();
        }
    }
}
