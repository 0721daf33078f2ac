package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class TextItemBindingImpl extends TextItemBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Id-to-slot map covering slots 1 to 4 only.
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131296494, 3);
        viewIds.put(2131296770, 4);
        viewIds.put(2131296375, 2);
        viewIds.put(2131296370, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Only clears the pending flag; no values are pushed to the views.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean D(int i, Object obj) {
        return false;
    }

    public TextItemBindingImpl(View view, TextView labelText, TextView valueText, AppCompatImageView iconImage,
                               TextView detailText) {
        super(view, labelText, valueText, iconImage, detailText);
    }
}
