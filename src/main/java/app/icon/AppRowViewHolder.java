/*
 * Holds one inflated app row. When the holder is created, it wires the row's more button to a
 * logged click listener built from the holder and the adapter rather than from an item. That
 * listener is therefore not tied to any one bound app and stays in place across rebinds.
 */
package app.icon;

import androidx.appcompat.widget.AppCompatImageButton;

import app.events.EventLogger;
import app.events.Screen;

import ui.analysis.adapter.ActionClickListener;

import hpoa.client.FabVisibilityHelper;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.AppInfoItemBinding;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppRowViewHolder extends RecyclerView.ViewHolder {

    public final AppListAdapter adapter;
    public final AppInfoItemBinding binding;

    public AppRowViewHolder(AppListAdapter adapter, AppInfoItemBinding binding) {
        // The binding's root becomes itemView, which the adapter uses for the row click.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        AppCompatImageButton moreButton = binding.moreButton;
        Intrinsics.checkNotNullExpressionValue(moreButton, "moreButton");
        EventLogger logger = adapter.logger;
        Screen screen = Screen.APP_LIST;
        ActionClickListener listener = new ActionClickListener(this, 8, adapter);
        FabVisibilityHelper.setLoggedClickListener(moreButton, logger, screen, "app_row_more", MapsKt.emptyMap(), listener);
    }
}
