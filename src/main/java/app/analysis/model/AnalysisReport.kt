package app.analysis.model

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType

/** A finished analysis: score, when it ran, how many apps it covered, and its sections. */
data class AnalysisReport(
    @JvmField val score: Int,
    @JvmField val generatedAt: Long,
    @JvmField val totalApps: Int,
    @JvmField val sections: List<ReportSection>,
    @JvmField val isUsageAccessGranted: Boolean,
    @JvmField val delta: ReportDelta?,
)

/** One section of a report; an empty list marks a success section. */
data class ReportSection(
    @JvmField val type: AnalysisSectionType,
    @JvmField val title: String,
    @JvmField val findings: List<AnalysisFinding>,
)
