/*
 * Lists excluded apps in a RecyclerView, one row per ExcludedApp, with diffing handled by the
 * shared DIFF_CALLBACK. onCreateViewHolder inflates item_excluded_app and builds a binding only if
 * all four child views exist. onBindViewHolder then fills the name, package and icon and wires the
 * remove button. A remove tap reaches onRemove with the bound item through an ActionClickListener
 * of kind 0, and icon loads run in iconScope.
 */
package ui.analysis.adapter;

import com.teldavo.appinspector.R;
import app.analysis.model.ExcludedApp;
import app.analysis.ui.ExcludedAppsCallback;

import app.events.EventLogger;
import app.events.Screen;

import hpoa.client.FabVisibilityHelper;

import binding.SectionDetailBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.MapsKt;

public final class ExcludedAppsAdapter extends ListAdapter<ExcludedApp, ExcludedAppViewHolder> {

    public final LifecycleCoroutineScopeImpl iconScope;
    public final EventLogger logger;
    public final ExcludedAppsCallback onRemove;

    /**
     * One diff callback shared by every instance of the adapter.
     */
    public static final InspectorDiffCallback DIFF_CALLBACK = new InspectorDiffCallback(1);

    public ExcludedAppsAdapter(LifecycleCoroutineScopeImpl iconScope, EventLogger logger, ExcludedAppsCallback onRemove) {
        super(DIFF_CALLBACK);
        this.iconScope = iconScope;
        this.logger = logger;
        this.onRemove = onRemove;
    }


    @NonNull
    @Override
    public final ExcludedAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excluded_app, parent, false);
        // missingId always holds the id being looked up, so the exception names the first absent
        // view. For example, if row_icon is found but excluded_name is not, the message reports
        // excluded_name.
        int missingId = R.id.row_icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.row_icon);
        if (iconView != null) {
            missingId = R.id.excluded_name;
            TextView primaryView = (TextView) ViewBindings.findChildViewById(view, R.id.excluded_name);
            if (primaryView != null) {
                missingId = R.id.excluded_package;
                TextView secondaryView = (TextView) ViewBindings.findChildViewById(view, R.id.excluded_package);
                if (secondaryView != null) {
                    missingId = R.id.remove_button;
                    AppCompatImageButton actionView = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.remove_button);
                    if (actionView != null) {
                        LinearLayout layout = (LinearLayout) view;
                        // The binding slots map iconView to row_icon, primaryView to the name,
                        // secondaryView to the package and actionView to the remove button.
                        SectionDetailBinding binding = new SectionDetailBinding(layout, iconView, primaryView, secondaryView, actionView, 9);
                        return new ExcludedAppViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onBindViewHolder(@NonNull ExcludedAppViewHolder holder, int position) {
        // The item comes from the adapter's current list at this position.
        ExcludedApp item = getItem(position);
        SectionDetailBinding binding = holder.binding;
        ((TextView) binding.primaryView).setText(item.appName);
        String packageName = item.packageName;
        ((TextView) binding.secondaryView).setText(packageName);
        // The icon is loaded by package name within iconScope.
        FabVisibilityHelper.loadIcon((AppCompatImageView) binding.iconView, packageName, iconScope);
        AppCompatImageButton actionView = (AppCompatImageButton) binding.actionView;

        EventLogger logger = this.logger;
        Screen screen = Screen.EXCLUDED_APPS;

        // A new listener is made on each bind, so a recycled row's button removes the item it now
        // shows rather than the one it held before.
        FabVisibilityHelper.trackClick(actionView, logger, screen, "remove_button", MapsKt.emptyMap(), new ActionClickListener(onRemove, 0, item));
    }
}
