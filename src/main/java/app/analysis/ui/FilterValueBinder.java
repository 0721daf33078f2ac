/*
 * Applies one filter value chosen for AnalysisFiltersFragment and echoes it into a TextView. Every
 * kind follows the same order: copy the fragment's current config with one field replaced, hand
 * the copy to saveConfig, then set the text. Kind 0 replaces the install source option, kind 1 a
 * count, kinds 2 to 4 a size or a day span scaled by the fragment's multipliers, and any other
 * kind an int shown through a format string.
 */
package app.analysis.ui;

import android.widget.TextView;

import app.analysis.model.FilterOption;
import app.analysis.model.ReportConfig;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterValueBinder implements Function1 {
    public final int kind;
    public final AnalysisFiltersFragment fragment;
    public final TextView textView;

    public FilterValueBinder(AnalysisFiltersFragment analysisFiltersFragment, TextView textView, int kind) {
        this.kind = kind;
        this.fragment = analysisFiltersFragment;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FilterOption it = (FilterOption) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                AnalysisFiltersFragment analysisFiltersFragment = this.fragment;
                // The trailing mask tells copy$default which passed arguments to use and which
                // fields to keep from the current config; each case passes its own mask, so only
                // its own field changes.
                analysisFiltersFragment.saveConfig(ReportConfig.copy$default(analysisFiltersFragment.config, false, false, it, 0L, 0L, 0L, 0, 0, null, 1019));
                this.textView.setText(AnalysisFiltersFragment.installSourceLabel(analysisFiltersFragment, it));
                return Unit.INSTANCE;
            case 1:
                int count = ((Number) obj).intValue();
                AnalysisFiltersFragment analysisFiltersFragment2 = this.fragment;
                analysisFiltersFragment2.saveConfig(ReportConfig.copy$default(analysisFiltersFragment2.config, false, false, null, 0L, 0L, 0L, 0, count, null, 767));
                // The count is shown as a bare number, with no formatting.
                this.textView.setText(String.valueOf(count));
                return Unit.INSTANCE;
            case 2:
                int megabytes = ((Number) obj).intValue();
                AnalysisFiltersFragment analysisFiltersFragment3 = this.fragment;
                // The stored value is the megabyte count times megabyteBytes, while the label is
                // formatted from the raw megabyte count.
                analysisFiltersFragment3.saveConfig(ReportConfig.copy$default(analysisFiltersFragment3.config, false, false, null, megabytes * analysisFiltersFragment3.megabyteBytes, 0L, 0L, 0, 0, null, 1007));
                this.textView.setText(AnalysisFiltersFragment.formatSize(analysisFiltersFragment3, megabytes));
                return Unit.INSTANCE;
            case 3:
                int unusedDays = ((Number) obj).intValue();
                AnalysisFiltersFragment analysisFiltersFragment4 = this.fragment;
                analysisFiltersFragment4.saveConfig(ReportConfig.copy$default(analysisFiltersFragment4.config, false, false, null, 0L, unusedDays * analysisFiltersFragment4.dayMillis, 0L, 0, 0, null, 991));
                // Unlike the size case, the label is formatted from config.unusedMs as read after
                // saveConfig, not from the day count passed in.
                this.textView.setText(AnalysisFiltersFragment.formatDays(analysisFiltersFragment4, analysisFiltersFragment4.config.unusedMs));
                return Unit.INSTANCE;
            case 4:
                int staleDays = ((Number) obj).intValue();
                AnalysisFiltersFragment analysisFiltersFragment5 = this.fragment;
                // Same order as the unused-days case, but it stores and then reads back staleMs.
                analysisFiltersFragment5.saveConfig(ReportConfig.copy$default(analysisFiltersFragment5.config, false, false, null, 0L, 0L, staleDays * analysisFiltersFragment5.dayMillis, 0, 0, null, 959));
                this.textView.setText(AnalysisFiltersFragment.formatDays(analysisFiltersFragment5, analysisFiltersFragment5.config.staleMs));
                return Unit.INSTANCE;
            default:
                int value = ((Number) obj).intValue();
                AnalysisFiltersFragment analysisFiltersFragment6 = this.fragment;
                analysisFiltersFragment6.saveConfig(ReportConfig.copy$default(analysisFiltersFragment6.config, false, false, null, 0L, 0L, 0L, value, 0, null, 895));
                // The raw int is the single argument of the format string, so 3 yields the
                // resource text with 3 substituted.
                this.textView.setText(analysisFiltersFragment6.getString(2131951944, Integer.valueOf(value)));
                return Unit.INSTANCE;
        }
    }
}
