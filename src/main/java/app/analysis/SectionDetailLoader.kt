package app.analysis

import app.analysis.model.SectionSortKey
import app.events.logError
import app.analysis.model.SectionSort
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType

internal suspend fun ReportViewModel.loadSectionDetail(sectionType: AnalysisSectionType) {
    loading.value = true
    try {
        findings = repository.findSectionContent(sectionType)
    } catch (exception: Exception) {
        logger.logError("section_detail_load_failed", exception)
        findings = emptyList<Any>()
    }
    // A default sort is picked only when none is set, so an existing choice survives reloads.
    // Sizes take precedence over permissions.
    if (sort == null) {
        sort = when {
            hasSizes() -> SectionSort(SectionSortKey.SIZE, true)
            hasPermissions() -> SectionSort(SectionSortKey.PERMISSIONS, true)
            else -> null
        }
    }
    loading.value = false
    applyFilters()
}
