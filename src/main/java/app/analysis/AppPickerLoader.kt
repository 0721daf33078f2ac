package app.analysis

import app.layout.SortComparator
import app.list.AppCategory

internal suspend fun AppListViewModel.loadAppPicker() {
    _loadingState.value = true
    try {
        val configuration = configStore.current()
        val allApplications = appsRepository.getApps(AppCategory.ALL)
        // Packages excluded in the current configuration never appear in the picker.
        val filteredApplications = allApplications.filter { it.packName !in configuration.excludedPackages }
        apps = filteredApplications.sortedWith(SortComparator(7))
    } catch (exception: Exception) {
        logger.logError("app_picker_load_failed", exception)
        apps = emptyList()
    }
    // Reached after success or a caught failure, so loading is cleared before filtering.
    _loadingState.value = false
    filterApps()
}
