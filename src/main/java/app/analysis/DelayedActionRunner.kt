package app.analysis

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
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

// CachedReportLoader is the block that loads the saved report: true when the repository holds one.
@Suppress("UNCHECKED_CAST")
internal suspend fun AnalysisViewModel.computeNeedsRefresh(): Boolean = coroutineScope {
    (CachedReportLoader(this@computeNeedsRefresh, null) as suspend CoroutineScope.() -> Boolean)(this)
}

/** Starts runDelayedAction in the view model's scope (SmartAnalysisAction kind 1). */
fun launchDelayedAction(viewModel: AnalysisViewModel) {
    viewModel.viewModelScope.launch { viewModel.runDelayedAction() }
}
