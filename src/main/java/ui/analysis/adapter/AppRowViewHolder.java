/*
 * Holds the inflated app picker row binding so the adapter can reuse it, and gives its root
 * LinearLayout to the base ViewHolder.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.SectionDetailBinding;

public final class AppRowViewHolder extends RecyclerView.ViewHolder {
    public final SectionDetailBinding binding;

    public AppRowViewHolder(SectionDetailBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
