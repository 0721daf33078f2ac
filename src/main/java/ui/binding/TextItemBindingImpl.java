/*
 * Concrete text-item binding with nothing to bind: executeBindings only clears the flags, and
 * onFieldChange always reports no change.
 */
package ui.binding;

import com.teldavo.appinspector.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class TextItemBindingImpl extends TextItemBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        // Keys are layout ids, so the put order does not matter; slots 1 to 4 match first_text,
        // second_text, email and privacy_policy.
        viewIds.put(R.id.email, 3);
        viewIds.put(R.id.privacy_policy, 4);
        viewIds.put(R.id.second_text, 2);
        viewIds.put(R.id.first_text, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Done under the lock, so hasPendingBindings reads a consistent zero afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj) {
        return false;
    }

    public TextItemBindingImpl(View view, TextView labelText, TextView valueText, AppCompatImageView iconImage,
                               TextView detailText) {
        super(view, labelText, valueText, iconImage, detailText);
    }
}
