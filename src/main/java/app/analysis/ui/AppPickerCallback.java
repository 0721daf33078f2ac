/*
 * One-argument callback for AppPickerFragment whose kind selects among four jobs. Kind 0 answers
 * whether a package is in the view model's selected set, kind 1 toggles an app's package in that
 * set and publishes the new size to count, kind 2 shows or hides the progress bar from a loading
 * flag, and any other kind submits an app list to the adapter and updates the empty text. All the
 * state it reads and writes lives in the fragment and its AppPickerViewModel.
 */
package app.analysis.ui;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.analysis.AppPickerViewModel;
import ui.binding.LoadingListBinding;

import com.teldavo.appinspector.domain.AppInfo;
import com.teldavo.appinspector.ui.analysis.fragment.AppPickerFragment;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppPickerCallback implements Function1 {
    public final int kind;
    public final AppPickerFragment fragment;

    public AppPickerCallback(AppPickerFragment appPickerFragment, int kind) {
        this.kind = kind;
        this.fragment = appPickerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        AppPickerFragment appPickerFragment = this.fragment;
        switch (this.kind) {
            case 0:
                String pkg = (String) obj;
                Intrinsics.checkNotNullParameter(pkg, "it");
                AppPickerViewModel viewModel = appPickerFragment.getViewModel();
                // Returns a boxed Boolean and changes nothing, so it can serve as a pure
                // predicate.
                return Boolean.valueOf(viewModel.selected.contains(pkg));
            case 1:
                AppInfo app = (AppInfo) obj;
                Intrinsics.checkNotNullParameter(app, "app");
                AppPickerViewModel viewModel2 = appPickerFragment.getViewModel();
                String packageName = app.packName;
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                // Toggles the package in the selection.
                Set selected = viewModel2.selected;
                // remove returns false only when the package was absent, and that is when it is
                // added instead; a second click on the same app undoes the first.
                if (!selected.remove(packageName)) {
                    selected.add(packageName);
                }
                // Publishing the size after every toggle keeps count in step with selected; with
                // two selected and one toggled off, 1 is published.
                viewModel2.count.setValue(selected.size());
                return unit;
            case 2:
                Boolean loading = (Boolean) obj;
                LoadingListBinding loadingListBinding = appPickerFragment.binding;
                // checkNotNull throws if the binding is null, so this branch must only run while
                // the binding is set.
                Intrinsics.checkNotNull(loadingListBinding);
                View progress = loadingListBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                // GONE rather than INVISIBLE, so the bar takes no layout space while idle.
                progress.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return unit;
            default:
                List apps = (List) obj;
                ListAdapter listAdapter = appPickerFragment.adapter;
                if (listAdapter == null) {
                    // An adapter not yet set throws here instead of silently dropping the list.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                listAdapter.submitList(apps);
                LoadingListBinding loadingListBinding2 = appPickerFragment.binding;
                Intrinsics.checkNotNull(loadingListBinding2);
                View emptyView = loadingListBinding2.emptyText;
                Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
                // The empty text shows only for an empty list while loading is not TRUE; a null
                // loading value counts as not loading, so an empty list then shows the message.
                emptyView.setVisibility(apps.isEmpty() && !Intrinsics.areEqual(appPickerFragment.getViewModel().loading.getValue(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return unit;
        }
    }
}
