package app.list

class LoadAppsJob(
    private val viewModel: AppListViewModel,
    private val refresh: Boolean,
    private val request: AppCategory
) {
    suspend fun run() {
        try {
            viewModel.appListData.setValue(viewModel.initialApps)
            viewModel.loadingState.setValue(LoadingState.LOADING)
            // Cleared so that values from a previous load are not reused.
            viewModel.cachedSizes = null
            viewModel.cachedUsage = null
            viewModel.sortOrder = viewModel.loadSortOrder()
            val repository = viewModel.appsRepository
            if (refresh) repository.clearCache()
            val loaded = repository.getApps(request).sortedWith(SortComparator())
            val order = viewModel.sortOrder
            // The loaded list is used as is for name ascending; other orders are re-sorted.
            val resolved = if (order.field == SortField.NAME && order.direction == SortDirection.ASC) {
                loaded
            } else if (order.field == SortField.NAME || UsageStatsHelper.hasUsageAccess(viewModel.context)) {
                viewModel.sortApps(loaded, order)
            } else {
                // Without usage access only name ordering is possible
                viewModel.sortOrder = SectionScanner(SortField.NAME, SortDirection.ASC)
                loaded
            }
            viewModel.allApps = resolved
            viewModel.appListData.setValue(resolved)
            viewModel.loadingState.setValue(LoadingState.DONE)
        } catch (exception: Exception) {
            viewModel.loadingState.setValue(LoadingState.ERROR)
            viewModel.eventLogger.logError("load_apps_failed", exception)
        }
    }
}
