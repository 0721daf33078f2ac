/*
 * Builds an analysis report on the IO dispatcher and, when the report has any sections, posts a
 * reminder notification whose title comes from a string resource and whose text is one section's
 * title. Any exception is logged as report_generation_failed and the work ends as failure, not
 * retry. The repository and event logger are injected lazily through Koin.
 */
package com.teldavo.appinspector.common.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.analysis.model.AnalysisReport
import app.analysis2.AnalysisReportRepository
import app.events.EventLogger
import app.events.logError
import app.util2.showNotification
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnalysisReminderWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val repository: AnalysisReportRepository by inject()
    private val analytics: EventLogger by inject()

    override suspend fun doWork(): Result {
        return try {
            val report = withContext(Dispatchers.IO) {
                repository.generateReport()
            }

            val reminder = pickReminderContent(report)

            if (reminder != null) {
                val (title, text) = reminder

                showNotification(applicationContext, title, text)
            }

            Result.success()
        } catch (e: Exception) {
            analytics.logError("report_generation_failed", e)
            Result.failure()
        }
    }

    private fun pickReminderContent(report: AnalysisReport): Pair<String, String>? {
        val sections = report.sections
        // An empty report posts nothing, yet doWork still returns success.
        if (sections.isEmpty()) return null

        // A HEAVY_UNUSED section takes priority; otherwise the first section is used.
        val target = sections
            .firstOrNull { it.type == AnalysisSectionType.HEAVY_UNUSED }
            ?: sections.first()

        val title = applicationContext.getString(R.string.analysis_reminder_title)
        val body = target.title

        return title to body
    }
}
