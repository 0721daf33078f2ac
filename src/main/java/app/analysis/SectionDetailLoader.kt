package app.analysis

import app.analysis.model.PermissionType
import app.analysis.model.SectionSort
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType

internal suspend fun ReportViewModel.loadSectionDetail(sectionType: AnalysisSectionType) {
    _loadingState.value = true
    try {
        items = repository.findSectionContent(sectionType)
    } catch (exception: Exception) {
        logger.logError("section_detail_load_failed", exception)
        items = emptyList()
    }
    // A default sort is picked only when none is set, so an existing choice survives reloads.
    // Trackers take precedence over permissions.
    if (filter == null) {
        filter = when {
            hasTrackers() -> SectionSort(PermissionType.PERMISSIONS, true)
            hasPermissions() -> SectionSort(PermissionType.SIZE, true)
            else -> null
        }
    }
    _loadingState.value = false
    applyFilters()
}
