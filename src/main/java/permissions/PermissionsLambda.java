/*
 * A one-argument callback for AppPermissionsFragment whose kind picks the handler, and every
 * branch returns Unit.INSTANCE. Kind 0 takes a Boolean loading flag and shows or hides the
 * progress view. Kind 1 takes a list, hands it to the fragment's adapter and shows the empty view
 * only when the list is empty and the view model is not loading. Any other kind takes a
 * PermissionGroup, logs a permission_header event, flips that group's membership in the view
 * model's toggledGroups set and then asks the view model to refresh.
 */
package permissions;

import android.view.View;

import app.events.EventLogger;
import app.permissions.PermissionsViewModel;

import com.teldavo.appinspector.ui.permissions.fragment.AppPermissionsFragment;

import common.EventParams;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import permissions.model.PermissionGroup;

import ui.binding.LoadingListBinding;

public final class PermissionsLambda implements Function1 {
    public final int kind;
    public final AppPermissionsFragment fragment;

    public PermissionsLambda(AppPermissionsFragment appPermissionsFragment, int i) {
        this.kind = i;
        this.fragment = appPermissionsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean loading = (Boolean) obj;
                LoadingListBinding binding = this.fragment.binding;
                View progress = binding.progress;
                // A null Boolean would throw on unboxing.
                progress.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) obj;
                AppPermissionsFragment appPermissionsFragment = this.fragment;
                appPermissionsFragment.adapter.submitList(list);
                LoadingListBinding binding = appPermissionsFragment.binding;
                // Objects.equals treats a null loading value as not loading, so an empty list can
                // show the empty view before any loading value has been set.
                View emptyView = binding.emptyView;
                // Only show the empty view when nothing is loading anymore
                emptyView.setVisibility(list.isEmpty() && !Objects.equals(appPermissionsFragment.getViewModel().loading.getValue(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            default: {
                PermissionGroup group = (PermissionGroup) obj;
                // The event carries the group's name() as the level parameter and the fragment's
                // screenName, and is logged before the toggle.
                AppPermissionsFragment appPermissionsFragment = this.fragment;
                ((EventLogger) ((kotlin.Lazy) appPermissionsFragment.eventLogger).getValue()).logEvent("permission_header", EventParams.of("level", group.name()), appPermissionsFragment.screenName);
                PermissionsViewModel viewModel = appPermissionsFragment.getViewModel();
                Set toggledGroups = viewModel.toggledGroups;
                // Toggle the tapped group
                if (!toggledGroups.remove(group)) {
                    toggledGroups.add(group);
                }
                // Runs after the set has changed, so the refresh sees the new toggled state.
                viewModel.refresh();
                return Unit.INSTANCE;
            }
        }
    }
}
