/*
 * Holds a section header through a SectionDetailBinding, using its LinearLayout root as the item
 * view for view type 1.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.SectionDetailBinding;

public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final SectionDetailBinding binding;

    public SectionHeaderViewHolder(SectionDetailBinding body) {
        super((LinearLayout) body.root);
        this.binding = body;
    }
}
