/*
 * Builds and posts notifications through NotificationManagerCompat. It checks that notifications
 * are allowed, registers the channel on Android 8 and later, and wraps a MainActivity intent
 * carrying the open_analysis extra in an immutable PendingIntent.
 */
package notifier

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.MainActivity

/**
 * Posts the app's analysis notifications (SmartAnalysisWorker; app.util2.showNotification hands on here).
 */
object NotificationHelper {

    /**
     * Posts an analysis notification (report ready, weekly reminder) on the "smart_analysis" channel;
     * tapping it opens the analysis tab. Nothing is posted while notifications are not allowed.
     */
    fun showNotification(context: Context, title: String, text: String) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        // Channels exist from API 26; creating one that already exists at most updates its name,
        // so repeating this on every post does no harm.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(
                    "smart_analysis",
                    context.getString(R.string.smart_analysis_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // NEW_TASK lets a non-activity context such as a worker start the activity; CLEAR_TOP
        // removes activities above an existing MainActivity in its task.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("open_analysis", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With the fixed request code 2 and FLAG_UPDATE_CURRENT, all these notifications share one
        // PendingIntent whose extras are refreshed on each post. FLAG_IMMUTABLE is required when
        // targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "smart_analysis")
            .setSmallIcon(R.drawable.ic_analysis_24)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // One id per kind of notification: the report-ready and the reminder titles differ.
        manager.notify(title.hashCode(), notification)
    }
}
