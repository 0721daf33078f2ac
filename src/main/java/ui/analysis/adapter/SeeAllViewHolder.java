/*
 * Holds the see-all binding and uses its container TextView as the item view; SmartAnalysisAdapter
 * creates it for view type 4.
 */
package ui.analysis.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import helper.SeeAllBinding;

public final class SeeAllViewHolder extends RecyclerView.ViewHolder {
    public final SeeAllBinding binding;

    public SeeAllViewHolder(SeeAllBinding seeAllBinding) {
        super((TextView) seeAllBinding.container);
        this.binding = seeAllBinding;
    }
}
