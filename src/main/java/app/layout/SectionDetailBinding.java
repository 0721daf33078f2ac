/*
 * Inflates the section detail layout and keeps direct references to its root and four child views,
 * so the screen needs no lookups of its own. inflate builds the binding, and the constructor only
 * stores what it is given.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.R;

/** Binding of the section detail screen (fragment_section_detail): list, empty text, progress, fab. */
public final class SectionDetailBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final TextView emptyView;
    public final ProgressBar progress;
    public final FloatingActionButton fab;

    public SectionDetailBinding(FrameLayout root, RecyclerView list, TextView emptyView, ProgressBar progress, FloatingActionButton fab) {
        this.root = root;
        this.list = list;
        this.emptyView = emptyView;
        this.progress = progress;
        this.fab = fab;
    }

    /**
     * The inflated view is cast to FrameLayout, so the layout's top view must be one. Each child
     * comes from findChildViewById by id, which yields null when the id is absent.
     */
    public static SectionDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_section_detail, parent, attachToParent);
        return new SectionDetailBinding((FrameLayout) view, ViewBindings.findChildViewById(view, R.id.section_list),
                ViewBindings.findChildViewById(view, R.id.section_empty), ViewBindings.findChildViewById(view, R.id.section_progress),
                ViewBindings.findChildViewById(view, R.id.section_fab));
    }
}
