/*
 * Abstract data-binding holder for the app list screen, keeping the list, empty-state, error,
 * button and refresh views. It also carries the AppListViewModel whose list the generated subclass
 * binds to the RecyclerView. getVm returns the stored field, while the subclass implements setVm
 * and schedules the rebind.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.list.AppListViewModel;

public abstract class ListFragmentBinding extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final LinearLayout emptyContainer;
    public final FloatingActionButton fab;
    public final TextView errorText;

    public final SwipeRefreshLayout swipeRefresh;
    public AppListViewModel viewModel;

    public ListFragmentBinding(View rootView, RecyclerView recyclerView, CoordinatorLayout rootLayout,
                               TextView emptyText, LinearLayout emptyContainer, FloatingActionButton fab, TextView errorText, SwipeRefreshLayout swipeRefresh) {
        // The 1 is one observed-field slot, which the subclass uses for the view model's
        // filteredApps.
        super(rootView, 1);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.emptyContainer = emptyContainer;
        this.fab = fab;
        this.errorText = errorText;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Returns whatever was last stored, or null before setVm is called.
     */
    public AppListViewModel getVm() {
        return viewModel;
    }

    public abstract void setVm(AppListViewModel vm);
}
