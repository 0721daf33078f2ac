/*
 * Runs its work on the IO dispatcher through detectAppChanges, an extension imported from another
 * package, and returns that call's Result. storeAppChanges turns a ChangeSet into change-log rows
 * stamped with one shared time, inserts them through the change-log DAO and then prunes rows older
 * than seven days. The repository, database and logger are injected lazily from Koin and, like the
 * helpers, are internal so other code in the module can reach them.
 */
package com.teldavo.appinspector.common.notifications

import android.content.Context
import android.text.format.Formatter
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.analysis2.AppsRepository
import app.events.EventLogger
import app.inspector.AppChangeLogEntry
import app.ixvodor.detectAppChanges
import changes.AppState
import changes.ChangeSet
import com.teldavo.appinspector.R
import com.teldavo.appinspector.model.database.AppsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

class AppChangeWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    internal val appsRepository: AppsRepository by inject()
    internal val database: AppsDatabase by inject()
    internal val eventLogger: EventLogger by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        return@withContext detectAppChanges()
    }

    /**
     * Splits on semicolons and drops blank pieces without trimming; "a;;b; " gives "a" and "b",
     * while "a; b" gives "a" and " b".
     */
    internal fun splitNonBlankList(list: String): List<String> = if (list.isBlank()) {
        emptyList()
    } else {
        list.split(";").filter { it.isNotBlank() }
    }

    internal fun storeAppChanges(
        result: ChangeSet,
        updatedSnapshotMap: Map<String, AppState>
    ) {
        val loggedAt = System.currentTimeMillis()
        // Categories are concatenated in the fixed order installed, updated, permission, grew,
        // removed, and every entry shares loggedAt.
        val entries = buildChangeItems(loggedAt, updatedSnapshotMap, result.installed, "installed") +
            buildChangeItems(loggedAt, updatedSnapshotMap, result.updated, "updated") +
            buildChangeItems(loggedAt, updatedSnapshotMap, result.permission, "permission") +
            buildChangeItems(loggedAt, updatedSnapshotMap, result.grew, "grew") +
            buildChangeItems(loggedAt, updatedSnapshotMap, result.removed, "removed")

        val dao = database.appChangeLogDao()
        dao.insertAll(*entries.toTypedArray())

        // 7*24*60*60*1000 is 604,800,000, within Int range; pruning runs after the insert and is
        // measured from loggedAt.
        val retentionCutoff = loggedAt - 7 * 24 * 60 * 60 * 1000
        dao.deleteOlderThan(retentionCutoff)
    }

    private fun buildChangeItems(
        loggedAt: Long,
        updatedSnapshotMap: Map<String, AppState>,
        items: MutableList<AppState>,
        appChange: String,
    ): List<AppChangeLogEntry> = items.map { app ->
        val packageName = app.packageName
        // The map entry for the package serves as the earlier state; it may be null, and each
        // branch below handles that.
        val oldSnapshot = updatedSnapshotMap[packageName]
        val context = applicationContext
        val details = when (appChange) {
            "installed" -> context.getString(R.string.change_log_installed)
            "updated" -> {
                val oldVersion = oldSnapshot?.versionName?.takeIf { it.isNotBlank() }
                val newVersion = app.versionName.takeIf { it.isNotBlank() }
                // Versions appear only when both are non-blank and differ; otherwise the generic
                // updated text is used.
                if (oldVersion != null && newVersion != null && oldVersion != newVersion) {
                    context.getString(R.string.change_log_updated_details_with_versions, oldVersion, newVersion)
                } else {
                    context.getString(R.string.change_log_updated)
                }
            }
            "permission" -> {
                val oldPermissions = (oldSnapshot?.grantedPerms ?: emptyList()).toSet()
                val newPermissions = app.grantedPerms.toSet()

                // Set differences give the permissions gained and lost; labels are formatted and
                // sorted so the order is stable.
                val added = (newPermissions - oldPermissions)
                    .map { formatLabel(it) }
                    .sorted()

                val removed = (oldPermissions - newPermissions)
                    .map { formatLabel(it) }
                    .sorted()

                // Added and removed lines are joined with a newline; if neither set changed, the
                // generic permissions-updated string is used.
                buildList {
                    if (added.isNotEmpty()) {
                        add(context.getString(R.string.change_log_permissions_added, added.joinToString(", ")))
                    }

                    if (removed.isNotEmpty()) {
                        add(context.getString(R.string.change_log_permissions_removed,  removed.joinToString(", ")))
                    }
                }.takeIf { it.isNotEmpty() }
                    ?.joinToString("\n")
                    ?: context.getString(R.string.change_log_permissions_updated)
            }
            "grew" -> {
                // Without an earlier snapshot the old size is formatted from 0 bytes.
                val oldSize = Formatter.formatShortFileSize(context, oldSnapshot?.sizeBytes ?: 0L)
                val newSize = Formatter.formatShortFileSize(context, app.sizeBytes)
                context.getString(R.string.change_log_grew, oldSize, newSize)
            }
            "removed" -> context.getString(R.string.change_log_removed)
            else -> context.getString(R.string.change_log_updated)
        }

        // Each entry holds the package name, category string, app name, details and the shared
        // timestamp.
        AppChangeLogEntry(
            packageName,
            appChange,
            app.appName,
            details,
            loggedAt
        )
    }

    private companion object {
        /**
         * Keeps the text after the last dot, turns underscores into spaces, lowercases it and
         * capitalises the first letter; "android.permission.READ_CONTACTS" becomes "Read
         * contacts".
         */
        fun formatLabel(value: String): String {
            return value
                .substringAfterLast('.')
                .replace('_', ' ')
                .lowercase(Locale.getDefault())
                .replaceFirstChar { char ->
                    char.titlecase(
                        Locale.getDefault()
                    )
                }
        }
    }
}
