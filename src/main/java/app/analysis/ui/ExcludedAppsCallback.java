/*
 * One-argument callback for ExcludedAppsFragment whose kind picks the action. Kind 0 un-ignores an
 * excluded app's package through the view model's config store and launches a reload, kind 1 opens
 * the app picker when a view is clicked, and any other kind submits a list to the adapter and
 * shows the empty text when that list is empty. The view model comes from the fragment's
 * lazyViewModel, so reading it here creates it on first use if nothing has yet.
 */
package app.analysis.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ListAdapter;

import app.analysis.model.ExcludedApp;
import app.analysis.AppLabelLoader;
import app.analysis.ExcludedAppsViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.fragment.NavHostFragment;
import app.inspector.AppHelper;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.analysis.fragment.ExcludedAppsFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ExcludedAppsCallback implements Function1 {
    /**
     * Fixed at construction; selects the branch of invoke.
     */
    public final int kind;
    public final ExcludedAppsFragment fragment;

    public ExcludedAppsCallback(ExcludedAppsFragment excludedAppsFragment, int kind) {
        this.kind = kind;
        this.fragment = excludedAppsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ExcludedAppsFragment excludedAppsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ExcludedApp app = (ExcludedApp) obj;
                Intrinsics.checkNotNullParameter(app, "app");
                // The Lazy is read on each call, and after the first read getValue returns the
                // same instance.
                ExcludedAppsViewModel excludedAppsViewModel = (ExcludedAppsViewModel) ((Lazy) excludedAppsFragment.lazyViewModel).getValue();
                String packageName = app.packageName;
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                // The package is un-ignored first, and then a load is launched on Dispatchers.IO in
                // the view model scope. The load therefore starts after the change and is
                // cancelled along with that scope.
                excludedAppsViewModel.configStore.setPackageIgnored(packageName, false);
                CoroutineScope scope = ViewModelKt.getViewModelScope(excludedAppsViewModel);
                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                // AppLabelLoader is the coroutine body; CoroutineStart.DEFAULT schedules it at
                // once, and this call returns without waiting for it.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppLabelLoader(excludedAppsViewModel, null));
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // The clicked view is only checked for null. Navigation always goes to
                // the app picker.
                NavHostFragment.findNavController(excludedAppsFragment).navigate(R.id.appPickerFragment, null, null);
                return unit;
            default:
                List apps = (List) obj;
                ListAdapter listAdapter = excludedAppsFragment.adapter;
                if (listAdapter == null) {
                    // An adapter that was never set throws here instead of the list being dropped.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                listAdapter.submitList(apps);
                AppHelper appHelper = excludedAppsFragment.binding;
                // checkNotNull throws if the binding is null, so this branch must only run while
                // it is set.
                Intrinsics.checkNotNull(appHelper);
                // payload is read as the empty-state TextView.
                TextView emptyView = (TextView) appHelper.payload;
                Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
                // No loading flag is consulted, unlike the picker and section lists, so any empty
                // list shows the empty text at once.
                emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
                return unit;
        }
    }
}
