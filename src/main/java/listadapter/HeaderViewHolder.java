/*
 * RecyclerView holder for a section header that keeps its binding; the binding root must be a
 * LinearLayout or the cast throws.
 */
package listadapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.SectionHeaderBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final SectionHeaderBinding binding;

    public HeaderViewHolder(SectionHeaderBinding headerBinding) {
        super((LinearLayout) headerBinding.root);
        this.binding = headerBinding;
    }
}
