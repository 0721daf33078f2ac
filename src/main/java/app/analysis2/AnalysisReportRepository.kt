/*
 * Keeps the latest analysis report in memory and backs it with a JSON file in the app's files
 * directory. That file is read on the IO dispatcher the first time a section is asked for. The
 * class also turns elapsed times into localized plural strings and builds empty success sections.
 */
package app.analysis2

import android.content.Context
import android.content.pm.PackageManager
import app.analysis.model.AnalysisFinding
import app.analysis.model.AnalysisReport
import app.analysis.model.ReportConfig
import app.analysis.model.ReportSection
import app.events.EventLogger
import app.events.logError
import com.teldavo.appinspector.R
import com.teldavo.appinspector.model.database.AppsDatabase
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

class AnalysisReportRepository(
    @JvmField val appsRepository: AppsRepository,
    @JvmField val packageManager: PackageManager,
    @JvmField val context: Context,
    @JvmField val database: AppsDatabase,
    @JvmField val configStore: AnalysisSettingsStore,
    @JvmField val logger: EventLogger
) {

    @Volatile @JvmField var report: AnalysisReport? = null
    @Volatile @JvmField var cachedConfig: ReportConfig? = null

    // Report file in the app's files directory
    @JvmField val reportStore = ReportFileStore(logger, File(context.filesDir, "analysis_report.json"))

    /** Builds a fresh report (SmartAnalysisWorker, AnalysisReminderWorker). */
    suspend fun generateReport(): AnalysisReport = ReportGenerationLambda(this).run()

    suspend fun findSectionContent(type: AnalysisSectionType): List<AnalysisFinding> {
        // A missing, unreadable or wrong-version file leaves report null, so the result is an
        // empty list; with duplicate types only the first section counts.
        val report = report ?: withContext(Dispatchers.IO) {
            loadSavedReport()
        }
        return report?.sections?.firstOrNull { it.type == type }?.findings ?: emptyList()
    }

    // Reads filesDir/analysis_report.json (format version 1) into the cache; null when absent.
    private fun loadSavedReport(): AnalysisReport? {
        if (!reportStore.file.exists()) return null
        return try {
            val json = JSONObject(reportStore.file.readText())
            // A missing version field gives 0 through optInt; nothing is cached then, so the next
            // call reads the file again.
            if (json.optInt("version") != 1) return null
            cachedConfig = ReportFileStore.readConfig(json.getJSONObject("config"))
            ReportFileStore.readReport(json.getJSONObject("report")).also { report = it }
        } catch (e: Exception) {
            logger.logError("analysis_report_load_failed", e)
            null
        }
    }

    fun formatDaysAgo(days: Long): String {
        // The argument is divided by milliseconds per day and floored at one day, e.g. 60 days
        // gives "2 months", 730 days "2 years", 45 days "45 days" and 0 ms one day.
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
            findings = emptyList()
        )
}
