// Stand-in for the data-binding runtime's ViewDataBinding (not served): holds the root, finds the
// layout's views by id (mapBindings), observes LiveData fields (updateLiveDataRegistration) and runs
// executeBindings on the main thread when a rebind is requested. Only the members the app's bindings
// call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final View mRoot;
    private final LiveData<?>[] observed;
    private final Observer<Object>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;

    @SuppressWarnings("unchecked")
    protected ViewDataBinding(View root, int localFieldCount) {
        this.mRoot = root;
        this.observed = new LiveData<?>[Math.max(localFieldCount, 1)];
        this.observers = new Observer[observed.length];
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Puts each view of the tree whose id is in viewsWithIds into its slot; the root goes to slot 0. */
    public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        }
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(root.getId(), -1);
        if (root.getId() != View.NO_ID && slot > 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = root;
        }
        Object tag = root.getTag();
        if (!isRoot && tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int child = 0; child < group.getChildCount(); child++) {
                mapBindings(group.getChildAt(child), bindings, viewsWithIds, false);
            }
        }
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveData<?> previous = observed[localFieldId];
        if (previous == liveData) {
            return false;
        }
        if (previous != null) {
            previous.removeObserver(observers[localFieldId]);
        }
        observed[localFieldId] = liveData;
        if (liveData == null) {
            return true;
        }
        Observer<Object> observer = value -> {
            if (onFieldChange(localFieldId, liveData)) {
                requestRebind();
            }
        };
        observers[localFieldId] = observer;
        @SuppressWarnings("unchecked")
        LiveData<Object> data = (LiveData<Object>) liveData;
        if (lifecycleOwner != null) {
            data.observe(lifecycleOwner, observer);
        }
        return true;
    }

    /**
     * Only stores the owner: LiveData registered before this call stays unobserved, whereas the
     * library re-observes every registered LiveData with the new owner.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Empty here; in the library, ViewDataBinding is a BaseObservable and this notifies its
     * property-change callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Posts even when the lifecycle owner is not started; the library holds the rebind until the
     * owner reaches STARTED.
     */
    public void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        MAIN.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        synchronized (this) {
            rebindPending = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Called when an observed field changes; true asks for a rebind. */
    public abstract boolean onFieldChange(int localFieldId, Object object);
}
