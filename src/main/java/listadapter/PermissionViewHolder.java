/*
 * Keeps the permission row's binding so binding a row needs no further view lookups, and gives
 * RecyclerView the binding's root as the item view.
 */
package listadapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.SectionDetailBinding;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public final SectionDetailBinding binding;

    /**
     * The binding's root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public PermissionViewHolder(SectionDetailBinding sectionDetailBinding) {
        super((LinearLayout) sectionDetailBinding.root);
        this.binding = sectionDetailBinding;
    }
}
