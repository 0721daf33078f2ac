/*
 * Adapts any Function1 to a LiveData Observer that also reports itself as a FunctionAdapter. Every
 * kind does the same thing: onChanged calls the delegate, getFunctionDelegate returns it, and
 * equals and hashCode defer to it, so kind only tells instances apart and never changes behaviour.
 */
package app.analysis.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Every method's seven branches run identical code, and default covers all other values, so
     * any kind, including ones outside 0 to 5, behaves the same.
     */
    public final int kind;
    /**
     * Function1 already extends kotlin.Function, so the casts below cannot fail for a non-null
     * delegate.
     */
    public final Function1 delegate;

    public FunctionObserver(int kind, Function1 function1) {
        this.kind = kind;
        this.delegate = function1;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (Function) this.delegate;
            case 1:
                return (Function) this.delegate;
            case 2:
                return (Function) this.delegate;
            case 3:
                return (Function) this.delegate;
            case 4:
                return (Function) this.delegate;
            case 5:
                return (Function) this.delegate;
            default:
                return (Function) this.delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.delegate.invoke(obj);
                return;
            case 1:
                this.delegate.invoke(obj);
                return;
            case 2:
                this.delegate.invoke(obj);
                return;
            case 3:
                this.delegate.invoke(obj);
                return;
            case 4:
                this.delegate.invoke(obj);
                return;
            case 5:
                this.delegate.invoke(obj);
                return;
            default:
                this.delegate.invoke(obj);
                return;
        }
    }

    /**
     * Equal when the other object is both an Observer and a FunctionAdapter and its delegate
     * equals this one; kinds are not compared, so wrappers of different kind around one function
     * are equal, and a plain Observer that is not a FunctionAdapter never is.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return ((Function) this.delegate).equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    /**
     * Hashing the delegate alone keeps hashCode consistent with equals.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((Function) this.delegate).hashCode();
            case 1:
                return ((Function) this.delegate).hashCode();
            case 2:
                return ((Function) this.delegate).hashCode();
            case 3:
                return ((Function) this.delegate).hashCode();
            case 4:
                return ((Function) this.delegate).hashCode();
            case 5:
                return ((Function) this.delegate).hashCode();
            default:
                return ((Function) this.delegate).hashCode();
        }
    }
}
