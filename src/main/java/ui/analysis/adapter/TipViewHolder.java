package ui.analysis.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;



/**
 * Holds the tip binding; the superclass receives its root TextView.
 */
public final class TipViewHolder extends RecyclerView.ViewHolder {
    public final TipBinding binding;

    public TipViewHolder(TipBinding componentHelper) {
        super((TextView) componentHelper.root);
        this.binding = componentHelper;
    }
}
