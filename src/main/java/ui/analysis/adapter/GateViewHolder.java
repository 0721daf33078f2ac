/*
 * Holds the usage access gate binding, whose LinearLayout root is both the item view and the tap
 * target, for view type 5.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import gatebinding.GateRowBinding;

public final class GateViewHolder extends RecyclerView.ViewHolder {
    public final GateRowBinding binding;

    public GateViewHolder(GateRowBinding gateRowBinding) {
        super((LinearLayout) gateRowBinding.root);
        this.binding = gateRowBinding;
    }
}
