/*
 * Concrete binding for an app row. The constructor maps the layout's views into slots, stores
 * itself on the root view and schedules a first bind. setApp records the AppInfo and marks dirty
 * bit 1, and executeBindings then writes appName to title and packName to subtitle.
 */
package ui.binding;

import com.teldavo.appinspector.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.teldavo.appinspector.domain.AppInfo;

public final class AppInfoItemBindingImpl extends AppInfoItemBinding {

    /**
     * setApp sets bit 1 and the constructor sets bit 2; any bit under mask 3 makes executeBindings
     * rewrite both texts.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        // Only the icon and the overflow button are found by id, in slots 3 and 4; slots 0 to 2
        // are the root, the title and the subtitle.
        viewIds.put(R.id.app_icon, 3);
        viewIds.put(R.id.more_button, 4);
    }

    public AppInfoItemBindingImpl(View view) {
        this(view, collectViews(view));
    }

    private AppInfoItemBindingImpl(View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[3], (TextView) bindings[1], (AppCompatImageButton) bindings[4],
                (TextView) bindings[2]);
        title.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        subtitle.setTag(null);
        // Stores the binding on its root view under R.id.dataBinding, so it can be found again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 forces one full bind even before setApp; with appInfo still null, both
            // TextViews receive null.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    // Fills an array with the layout's views before the superclass constructor runs
    private static Object[] collectViews(View view) {
        SparseIntArray viewIds = VIEW_IDS;
        Object[] bindings = new Object[5];
        ViewDataBinding.mapBindings(view, bindings, viewIds, true);
        return bindings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppInfo info = this.appInfo;
        String pack = null;
        String name = null;
        long bits = dirty & 3L;
        if (bits != 0 && info != null) {
            pack = info.packName;
            name = info.appName;
        }
        if (bits != 0) {
            TextViewBindingAdapter.setText(this.title, name);
            TextViewBindingAdapter.setText(this.subtitle, pack);
        }
    }

    @Override
    public final void setApp(AppInfo app) {
        this.appInfo = app;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
