/*
 * Concrete main-frame binding with no bound expressions: executeBindings only clears the dirty
 * flags, and onFieldChange reports no change.
 */
package ui.binding;

import com.teldavo.appinspector.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBottomNavBindingImpl extends MainBottomNavBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        // Slots 1 to 5 are keyed by layout id; nav_host_fragment and appBarLayout get slots but no
        // field in the base class.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.nav_host_fragment, 2);
        viewIds.put(R.id.bottom_navigation, 3);
        viewIds.put(R.id.appBarLayout, 4);
        viewIds.put(R.id.ad_view, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj) {
        return false;
    }

    public MainBottomNavBindingImpl(View view, AdView adView, BottomNavigationView bottomNavigation,
                                    ConstraintLayout container, Toolbar toolbar) {
        // Forwards the views unchanged; it sets no dirty bits and requests no bind.
        super(view, adView, bottomNavigation, container, toolbar);
    }
}
