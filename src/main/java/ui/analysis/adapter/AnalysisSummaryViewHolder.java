/*
 * Holds the summary row binding and gives RecyclerView its LinearLayout root as the item view;
 * SmartAnalysisAdapter creates it for view type 0.
 */
package ui.analysis.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import summarybinding.AnalysisSummaryBinding;

public final class AnalysisSummaryViewHolder extends RecyclerView.ViewHolder {
    public final AnalysisSummaryBinding binding;

    public AnalysisSummaryViewHolder(AnalysisSummaryBinding analysisSummaryBinding) {
        super((LinearLayout) analysisSummaryBinding.root);
        this.binding = analysisSummaryBinding;
    }
}
