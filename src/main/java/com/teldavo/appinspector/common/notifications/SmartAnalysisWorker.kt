/*
 * Generates a report as WorkManager background work and may post a notification once it is done.
 * doWork runs the generation on the IO dispatcher and checks the app's live instance count to
 * decide whether to notify. It then turns the outcome into a WorkManager Result. getForegroundInfo
 * supplies the low-priority ongoing notification used when the work runs in the foreground. Both
 * dependencies come from Koin lazily, so each is looked up only on first use.
 */
package com.teldavo.appinspector.common.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.teldavo.appinspector.ApplicationClass
import com.teldavo.appinspector.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.EventLogger
import app.events.logError
import notifier.NotificationHelper
import org.koin.core.component.KoinComponent
import app.analysis2.AnalysisReportRepository

class SmartAnalysisWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Looked up from Koin on first access, not at construction; the synchronized lazy makes
     * concurrent first reads share one lookup.
     */
    private val analysisRepository: AnalysisReportRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * Read only in the failure branch, so a successful run never resolves it.
     */
    private val logger: EventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    override suspend fun doWork(): Result {
        return try {
            // Any exception thrown here skips the notification and the success result and goes to
            // the catch blocks below.
            withContext(Dispatchers.IO) { analysisRepository.generateReport() }
            // Notify only when no activity of the app is currently running.
            if (ApplicationClass.instanceCount <= 0) {
                NotificationHelper.showNotification(
                    applicationContext,
                    applicationContext.getString(R.string.smart_analysis_report_title),
                    applicationContext.getString(R.string.smart_analysis_report_message)
                )
            }
            // The output data holds the finish time in epoch milliseconds under completed_at.
            Result.success(workDataOf("completed_at" to System.currentTimeMillis()))
        } catch (cancellation: CancellationException) {
            // Rethrown so that a cancelled run is neither logged as an error nor reported as
            // Result.failure.
            throw cancellation
        } catch (error: Exception) {
            logger.logError("report_generation_failed", error)
            // Marks the work as failed instead of asking WorkManager for a retry.
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = applicationContext
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                "analysis_progress",
                context.getString(R.string.smart_analysis_channel_name),
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = context.getString(R.string.smart_analysis_notification_message)
            }
            // Runs on every call; recreating a channel with an existing id keeps the channel and
            // only updates its name and description.
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }

        // The channel id must match the one created above, because on API 26 and later a
        // notification on a missing channel is not shown.
        val notification = NotificationCompat.Builder(context, "analysis_progress")
            .setSmallIcon(R.drawable.ic_analysis_24)
            .setContentTitle(context.getString(R.string.smart_analysis_notification_message))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()

        // 4202 is the app-change alert's id; the progress notification has its own.
        return ForegroundInfo(4204, notification, 0)
    }
}
