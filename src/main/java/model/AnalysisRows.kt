/*
 * Defines the closed set of rows the analysis list renders. SmartAnalysisRow is sealed, so a when
 * over it can be exhaustive, and the data classes compare by value, which equality-based list
 * diffing relies on. GateRow is a single object, so every gate row is the same instance.
 */
package model

import app.analysis.model.AnalysisFinding
import app.analysis.model.ReportDelta

import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType

/** Rows of the analysis list (SmartAnalysisAdapter), built by AnalysisViewModel.buildItems. */
sealed class SmartAnalysisRow

/** Score card: score, number of apps analysed, time of the scan, change since the last one. */
data class SummaryRow(
    @JvmField val score: Int,
    @JvmField val appCount: Int,
    @JvmField val lastScanAt: Long,
    @JvmField val delta: ReportDelta?,
) : SmartAnalysisRow()

/** Usage-access gate, shown while the report lacks usage access. */
object GateRow : SmartAnalysisRow()

/**
 * Two headers that differ only in collapsed or disabled are unequal, so toggling either counts as
 * a content change for equals-based diffing.
 */
data class SectionHeaderRow(
    @JvmField val sectionType: AnalysisSectionType,
    @JvmField val title: String,
    @JvmField val count: Int,
    @JvmField val collapsed: Boolean,
    @JvmField val disabled: Boolean,
) : SmartAnalysisRow()

data class TipRow(@JvmField val section: AnalysisSectionType) : SmartAnalysisRow()

data class FindingRow(
    @JvmField val finding: AnalysisFinding,
    @JvmField val section: AnalysisSectionType,
) : SmartAnalysisRow()

data class SeeAllRow(
    @JvmField val section: AnalysisSectionType,
    @JvmField val count: Int,
) : SmartAnalysisRow()
