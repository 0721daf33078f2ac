package app.analysis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AnalysisViewModel.runDelayedAction() {
    val dataIsStale = withContext(Dispatchers.IO) {
        computeNeedsRefresh()
    }
    // Does nothing while a report is loaded or an analysis is running.
    if (report == null && !analyzing) {
        if (dataIsStale) {
            loadReport()
        } else {
            startAnalysis()
        }
    }
}
