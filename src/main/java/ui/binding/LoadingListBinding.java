/*
 * Plain holder for a loading list layout (a container, an empty-state text, a list and a progress
 * bar), with no binding logic.
 */
package ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingListBinding {

    public final FrameLayout container;
    public final TextView emptyText;
    public final RecyclerView recyclerList;
    public final ProgressBar progressBar;

    public LoadingListBinding(FrameLayout frameLayout, TextView textView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.container = frameLayout;
        this.emptyText = textView;
        this.recyclerList = recyclerView;
        this.progressBar = progressBar;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the TextView and
     * RecyclerView parameters differs, and the compiler picks one by argument types.
     */
    public LoadingListBinding(FrameLayout frameLayout, RecyclerView recyclerView, TextView textView, ProgressBar progressBar) {
        this.container = frameLayout;
        this.recyclerList = recyclerView;
        this.emptyText = textView;
        this.progressBar = progressBar;
    }
}
