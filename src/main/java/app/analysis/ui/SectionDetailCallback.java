/*
 * One-argument callback for SectionDetailFragment with five behaviours chosen by kind. Kind 0
 * passes a tapped finding, with the section type from the fragment's navigation arguments, to a
 * FindingActionListener; kind 1 opens the exclude-app dialog for a finding; kind 2 toggles the
 * progress bar; kind 3 submits findings to the adapter and updates the empty view; any other kind
 * scrolls the list to the top and hides the floating button. Each branch reads the fragment's
 * binding, adapter or arguments at call time.
 */
package app.analysis.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.model.AnalysisFinding;
import app.layout.SectionDetailBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SectionDetailCallback implements Function1 {
    /**
     * Fixed at construction; selects the branch of invoke.
     */
    public final int kind;
    public final SectionDetailFragment fragment;

    public SectionDetailCallback(SectionDetailFragment sectionDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = sectionDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SectionDetailFragment sectionDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AnalysisFinding finding = (AnalysisFinding) obj;
                Intrinsics.checkNotNullParameter(finding, "finding");
                // The arguments come from argsLazy, and a null section type makes the check that
                // follows throw.
                AnalysisSectionType sectionType = ((SectionDetailFragmentArgs) sectionDetailFragment.argsLazy.getValue()).getSectionType();
                Intrinsics.checkNotNullExpressionValue(sectionType, "getSectionType(...)");
                // A new listener of kind 2 is built for every tap and invoked at once, so nothing
                // is kept between taps.
                new regex.FindingActionListener(2, sectionDetailFragment).invoke(finding, sectionType);
                return unit;
            case 1:
                AnalysisFinding finding2 = (AnalysisFinding) obj;
                Intrinsics.checkNotNullParameter(finding2, "finding");
                // The same finding goes both to the dialog and to the FragmentActionFunction built
                // for it.
                ExcludeAppDialog.show(sectionDetailFragment, finding2, new FragmentActionFunction(sectionDetailFragment, 0, finding2));
                return unit;
            case 2:
                Boolean loading = (Boolean) obj;
                SectionDetailBinding sectionDetailBinding = sectionDetailFragment.binding;
                Intrinsics.checkNotNull(sectionDetailBinding);
                ProgressBar progress = (ProgressBar) sectionDetailBinding.progress;
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                // GONE when not loading, so the bar takes no layout space.
                progress.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return unit;
            case 3:
                List apps = (List) obj;
                ListAdapter listAdapter = sectionDetailFragment.adapter;
                // An adapter that was never set throws here instead of the results being dropped.
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                listAdapter.submitList(apps);
                SectionDetailBinding sectionDetailBinding2 = sectionDetailFragment.binding;
                Intrinsics.checkNotNull(sectionDetailBinding2);
                TextView emptyView = (TextView) sectionDetailBinding2.emptyView;
                Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
                // The empty view shows only for an empty list while loading is not TRUE; a null
                // loading value counts as finished, so an empty list then shows it.
                emptyView.setVisibility(apps.isEmpty() && !Intrinsics.areEqual(sectionDetailFragment.getViewModel().loading.getValue(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
                return unit;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Smooth-scrolls to the first item, then hides the button; both steps need the
                // binding, which is checked again before the second use.
                SectionDetailBinding sectionDetailBinding3 = sectionDetailFragment.binding;
                Intrinsics.checkNotNull(sectionDetailBinding3);
                ((RecyclerView) sectionDetailBinding3.list).smoothScrollToPosition(0);
                SectionDetailBinding sectionDetailBinding4 = sectionDetailFragment.binding;
                Intrinsics.checkNotNull(sectionDetailBinding4);
                ((FloatingActionButton) sectionDetailBinding4.fab).hide();
                return unit;
        }
    }
}
