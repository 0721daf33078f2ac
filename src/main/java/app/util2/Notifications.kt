package app.util2

import android.content.Context
import notifier.NotificationHelper

/** The analysis notification under the name AnalysisReminderWorker uses. */
fun showNotification(context: Context, title: String, text: String) =
    NotificationHelper.showNotification(context, title, text)
