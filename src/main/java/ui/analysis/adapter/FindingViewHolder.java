/*
 * Holds a finding row binding with a LinearLayout root as the item view; SmartAnalysisAdapter
 * creates it for view type 3 and for unlisted types.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import rowbinding.FindingRowBinding;

public final class FindingViewHolder extends RecyclerView.ViewHolder {
    public final FindingRowBinding binding;

    public FindingViewHolder(FindingRowBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
