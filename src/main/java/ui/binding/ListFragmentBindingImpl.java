/*
 * Concrete list binding that feeds the view model's filtered app list into the RecyclerView
 * adapter. setVm sets dirty bit 2 and requests a rebind, and a change in the observed filteredApps
 * LiveData sets bit 1 through onFieldChange. executeBindings clears the flags, observes
 * filteredApps again in slot 0 and submits its current value to the AppListAdapter.
 */
package ui.binding;

import com.teldavo.appinspector.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.icon.AppListAdapter;

import app.list.AppListViewModel;

public final class ListFragmentBindingImpl extends ListFragmentBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray views = new SparseIntArray();
        VIEW_IDS = views;
        views.put(R.id.list_loading, 2);
        views.put(R.id.swipe_refresh, 3);
        views.put(R.id.list_empty_container, 4);
        views.put(R.id.list_error_text, 5);
        views.put(R.id.goto_settings, 6);
        views.put(R.id.scroll_to_top_fab, 7);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj) {
        LiveData liveData = (LiveData) obj;
        // Slot 0 is filteredApps; returning true asks for a rebind, and other slots are ignored.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AppListViewModel viewModel = this.viewModel;
        List fieldBitmap = null;
        // Mask 7 covers bits 1, 2 and 4, so either a new list value or a new view model triggers
        // the submit below.
        long changed = dirty & 7L;

        if (changed != 0) {

            MutableLiveData filtered;
            if (viewModel != null) {
                filtered = viewModel.filteredApps;
            } else {
                filtered = null;
            }

            // Passing null when there is no view model drops the previous observation, so an old
            // view model's list stops driving this screen.
            updateLiveDataRegistration(0, filtered);

            if (filtered != null) {
                // May be null before the first value arrives; that null is still passed to
                // submitList.
                fieldBitmap = (List) filtered.getValue();
            }
        }

        if (changed != 0) {
            RecyclerView recyclerView = this.recyclerView;
            // Throws a NullPointerException naming recyclerView if the view is null, instead of
            // failing later at getAdapter.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");

            AppListAdapter adapter = (AppListAdapter) recyclerView.getAdapter();
            // With no adapter attached, the list is skipped and is only delivered on the next
            // change.
            if (adapter != null) {
                adapter.submitList(fieldBitmap);
            }
        }
    }

    public ListFragmentBindingImpl(View view, RecyclerView recyclerView, CoordinatorLayout rootLayout, TextView emptyText,
                                   LinearLayout emptyContainer, FloatingActionButton fab, TextView errorText, SwipeRefreshLayout swipeRefresh) {
        super(view, recyclerView, rootLayout, emptyText, emptyContainer, fab, errorText, swipeRefresh);
    }

    @Override
    public final void setVm(AppListViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
