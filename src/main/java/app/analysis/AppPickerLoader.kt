package app.analysis

import app.layout.SortComparator
import app.list.AppCategory
import app.events.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AppPickerViewModel.loadAppPicker() {
    loading.postValue(true)
    try {
        val configuration = configStore.loadSettings()
        val allApplications = appsRepository.getApps(AppCategory.ALL)
        // Packages excluded in the current configuration never appear in the picker.
        val filteredApplications = allApplications.filter { it.packName !in configuration.ignoredPackages }
        apps = filteredApplications.sortedWith(SortComparator(7))
    } catch (exception: Exception) {
        logger.logError("app_picker_load_failed", exception)
        apps = emptyList<Any>()
    }
    // Reached after success or a caught failure, so loading is cleared before filtering.
    // Runs on the IO dispatcher: LiveData is posted, and the filter publishes on the main thread.
    loading.postValue(false)
    withContext(Dispatchers.Main) { applyFilter() }
}
