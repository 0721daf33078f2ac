/*
 * Holds one excluded-app row binding, whose LinearLayout root becomes the item view;
 * ExcludedAppsAdapter creates and binds it.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.SectionDetailBinding;

public final class ExcludedAppViewHolder extends RecyclerView.ViewHolder {
    public final SectionDetailBinding binding;

    public ExcludedAppViewHolder(SectionDetailBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
