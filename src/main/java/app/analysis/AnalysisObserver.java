/*
 * Reacts to each update of the WorkInfo list for the on-demand analysis work and settles the
 * owning AnalysisViewModel's pending analysis. While an analysis is pending, it first notes
 * whether any work item has succeeded. It then accepts the repository's report only if that report
 * was generated no earlier than startedAt. A fresh report ends the wait and rebuilds the rows with
 * the repository's cached config. Otherwise the wait ends only once a success has been seen and
 * every listed item is finished; in every other case loading stays true.
 */
package app.analysis;

import androidx.work.WorkInfo;
import androidx.lifecycle.Observer;

import app.analysis.model.AnalysisReport;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AnalysisObserver implements Observer {
    public final AnalysisViewModel owner;

    public AnalysisObserver(AnalysisViewModel analysisViewModel) {
        this.owner = analysisViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AnalysisViewModel analysisViewModel = this.owner;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "infos");
        // Updates that arrive while no analysis is pending are ignored, so observing forever
        // leaves a settled screen untouched.
        if (!analysisViewModel.pending) {
            return;
        }
        Iterable iterable = list;
        boolean isCollection = iterable instanceof Collection;
        if (!isCollection || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                // One SUCCEEDED item is enough; needsRefresh then stays true across later updates
                // until startAnalysis clears it.
                if (((WorkInfo) it.next()).getState() == WorkInfo.State.SUCCEEDED) {
                    analysisViewModel.needsRefresh = true;
                    break;
                }
            }
        }
        // Only a report generated after the analysis was started counts
        AnalysisReport analysisReport = analysisViewModel.repository.report;
        // Example: with startedAt 1000, a report with generatedAt 900 is treated as absent, while
        // generatedAt 1000 is accepted.
        if (analysisReport == null || analysisReport.generatedAt < analysisViewModel.startedAt) {
            analysisReport = null;
        }
        if (analysisReport != null) {
            analysisViewModel.pending = false;
            analysisViewModel.analyzing = false;
            analysisViewModel.report = analysisReport;
            analysisViewModel.config = analysisViewModel.repository.cachedConfig;
            analysisViewModel.loading.setValue(Boolean.FALSE);
            analysisViewModel.buildItems();
            return;
        }
        // Reached only without a fresh report. Example: infos [SUCCEEDED, RUNNING] keeps loading
        // on, while [SUCCEEDED, FAILED] ends the wait and keeps the earlier report in place.
        if (analysisViewModel.needsRefresh && !((Collection) list).isEmpty()) {
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    if (!((WorkInfo) it2.next()).getState().isFinished()) {
                        analysisViewModel.loading.setValue(Boolean.TRUE);
                        return;
                    }
                }
            }
            // All work has finished without a new report
            analysisViewModel.pending = false;
            analysisViewModel.analyzing = false;
            analysisViewModel.loading.setValue(Boolean.FALSE);
            analysisViewModel.buildItems();
            return;
        }
        // No success has been seen yet, or the list is empty, so the spinner stays on.
        analysisViewModel.loading.setValue(Boolean.TRUE);
    }
}
