/*
 * Reloads the app list for one category and publishes its state through posted LiveData values,
 * moving from LOADING to DONE, or to ERROR on any exception. Cached sizes and usage are cleared
 * and the saved sort order is reread before the apps are fetched. If that order needs usage data
 * and access is missing, the order falls back to name ascending.
 */
package app.list

import app.layout.SortComparator
import app.usage.UsageStatsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoadAppsJob(
    private val viewModel: AppListViewModel,
    private val refresh: Boolean,
    private val request: AppCategory
) {
    /** Runs the load in the given scope (the view model's own). */
    fun start(scope: CoroutineScope): Job = scope.launch { run() }

    suspend fun run() {
        try {
            // Runs on the view model's background scope, so LiveData values are posted.
            viewModel.applySearchFilter()
            viewModel.loadingState.postValue(ListState.LOADING)
            // Cleared before fetching, so nothing left over from the previous list is reused.
            viewModel.cachedSizes = null
            viewModel.cachedUsage = null
            viewModel.sortOrder = AppListViewModel.loadSortOrder(viewModel)
            val repository = viewModel.appsRepository
            // Only a refresh drops the repository cache; otherwise getApps may serve cached
            // results.
            if (refresh) repository.clearAppsCache()
            val loaded = repository.getApps(request).sortedWith(SortComparator(16))
            val order = viewModel.sortOrder
            // With name ascending, the SortComparator order is kept and sortApps is not called.
            val resolved = if (order.field == SortCriterion.NAME && order.direction == SortDirection.ASC) {
                loaded
            } else if (order.field == SortCriterion.NAME || UsageStatsHelper.hasUsageAccess(viewModel.context)) {
                viewModel.sortApps(loaded, order)
            } else {
                // Without usage access only name ordering is possible
                viewModel.sortOrder = SortOrder(SortCriterion.NAME, SortDirection.ASC)
                loaded
            }
            viewModel.allApps = resolved
            // The first filter call ran against the old list; this call applies the filter to the
            // new allApps.
            viewModel.applySearchFilter()
            viewModel.loadingState.postValue(ListState.DONE)
        } catch (exception: Exception) {
            // An exception before allApps is assigned leaves the previous list in place, though
            // the caches have already been cleared.
            viewModel.loadingState.postValue(ListState.ERROR)
            viewModel.logger.logError("load_apps_failed", exception, emptyMap<String, Any>(), null)
        }
    }
}
