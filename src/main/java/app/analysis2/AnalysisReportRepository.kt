package app.analysis2

import android.content.Context
import android.content.pm.PackageManager
import app.analysis.model.AnalysisReport
import app.analysis.model.ReportConfig
import app.analysis.model.ReportSection
import app.events.EventLogger
import com.google.android.gms.internal.measurement.L1_2
import com.teldavo.appinspector.R
import com.teldavo.appinspector.model.database.AppsDatabase
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class AnalysisReportRepository(
    private val appsRepository: AppsRepository,
    private val packageManager: PackageManager,
    private val context: Context,
    private val database: AppsDatabase,
    private val configStore: AnalysisSettingsStore,
    private val logger: EventLogger
) {

    @Volatile private var cachedReport: AnalysisReport? = null
    @Volatile private var cachedSummary: ReportConfig? = null

    // Report file in the app's files directory
    private val reportWriter = L1_2().apply {
        a = this@AnalysisReportRepository.logger
        b_3 = File(context.filesDir, "analysis_report.json")
    }

    suspend fun findSectionContent(type: AnalysisSectionType): Any {
        // When no report is cached, the loader runs on the IO dispatcher so the file read stays
        // off the caller's thread.
        val report = cachedReport ?: withContext(Dispatchers.IO) {
            AnalysisReportLoader(this@AnalysisReportRepository).load()
        }
        // A section type that is not in the report gives an empty list, not null.
        return report.sections.firstOrNull { it.type == type }?.content ?: emptyList<Any>()
    }

    /**
     * The argument is milliseconds, divided by 86,400,000 per day. Anything under one day,
     * including 0, shows as 1 day. Years are checked before months, so 365 days gives 1 year, 60
     * days gives 2 months and 45 days gives 45 days.
     */
    fun formatDaysAgo(days: Long): String {
        val totalDays = (days / (1000 * 60 * 60 * 24)).toInt().coerceAtLeast(1)
        val res = context.resources

        return when {
            totalDays % 365 == 0 -> {
                val years = totalDays / 365
                res.getQuantityString(R.plurals.analysis_years, years, years)
            }
            totalDays % 30 == 0 -> {
                val months = totalDays / 30
                res.getQuantityString(R.plurals.analysis_months, months, months)
            }
            else -> {
                res.getQuantityString(R.plurals.analysis_days, totalDays, totalDays)
            }
        }
    }

    fun buildSuccessSection(type: AnalysisSectionType): ReportSection =
        ReportSection(
            type = type,
            title = context.getString(type.successRes),
            content = emptyList()
        )
}
