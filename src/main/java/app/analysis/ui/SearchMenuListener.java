/*
 * Reacts to a search menu item expanding or collapsing for the fragment passed as host, with kind
 * saying which fragment type that is. Both callbacks always return true, so the action view is
 * allowed to expand and collapse. On expand, kinds 1 and 2 log a search event and kind 5 logs a
 * find event and shows its action row; on collapse, kind 5 hides the row, cancels its job and
 * resets the search. Other kinds only check the item.
 */
package app.analysis.ui;

import android.view.View;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.events.EventLogger;
import ui.binding.ScreenLayout;

import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchMenuListener implements MenuItem.OnActionExpandListener {
    public final int kind;
    /**
     * Cast to the fragment class matching kind inside each branch; a mismatched host throws
     * ClassCastException.
     */
    public final Fragment host;

    public SearchMenuListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
            case 5:
                Intrinsics.checkNotNullParameter(item, "item");
                FileViewerFragment fileViewerFragment = (FileViewerFragment) this.host;
                ScreenLayout screenLayout = fileViewerFragment.binding;
                // The binding may already be null here, so the row is hidden only when it exists.
                if (screenLayout != null) {
                    screenLayout.actionRow.setVisibility(View.GONE);
                }
                kotlinx.coroutines.Job coroutineJob = fileViewerFragment.csvJob;
                // A missing job is skipped; a live one is cancelled before resetSearch runs.
                if (coroutineJob != null) {
                    coroutineJob.cancel(null);
                }
                fileViewerFragment.resetSearch();
                return true;
            default:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
        }
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(item, "item");
                SectionDetailFragment sectionDetailFragment = (SectionDetailFragment) this.host;
                // The event carries an empty parameter map and is tagged with the fragment's
                // screen.
                sectionDetailFragment.getAnalytics().logEvent("search", MapsKt.emptyMap(), sectionDetailFragment.getScreen());
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(item, "item");
                AppListFragment appListFragment = (AppListFragment) this.host;
                appListFragment.getAnalytics().logEvent("search", MapsKt.emptyMap(), appListFragment.getScreen());
                return true;
            case 5:
                Intrinsics.checkNotNullParameter(item, "item");
                FileViewerFragment fileViewerFragment = (FileViewerFragment) this.host;
                fileViewerFragment.getTracker().logEvent("action_find", MapsKt.emptyMap(), fileViewerFragment.getScreen());
                ScreenLayout screenLayout = fileViewerFragment.binding;
                // The row is shown only if the binding exists, while the event above is logged
                // regardless.
                if (screenLayout != null) {
                    screenLayout.actionRow.setVisibility(View.VISIBLE);
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(item, "item");
                return true;
        }
    }
}
