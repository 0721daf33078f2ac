/*
 * Holds the tip row, whose ComponentHelper target is the TextView used as the item view;
 * SmartAnalysisAdapter creates it for view type 2.
 */
package ui.analysis.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.ComponentHelper;

public final class TipViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHelper binding;

    public TipViewHolder(ComponentHelper componentHelper) {
        super((TextView) componentHelper.target);
        this.binding = componentHelper;
    }
}
