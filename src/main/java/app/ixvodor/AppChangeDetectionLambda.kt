/*
 * Detects changes to installed apps between worker runs. detectAppChanges builds an AppState for
 * each non-ignored app by running fetchAppState concurrently. It then reads the stored snapshot
 * rows, replaces them with the new states, and records format 2 in the default shared preferences.
 * Changes are computed from the old rows read earlier, so those rows must be read before the table
 * is replaced. Any exception is logged and returns a failure result.
 */
package app.ixvodor

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.ListenableWorker
import changes.AppState
import changes.ChangeCalculator
import com.teldavo.appinspector.common.notifications.AppChangeWorker
import app.inspector.AppStateEntry
import app.events.logError
import app.imageview.IGNORED_PACKAGES
import app.imageview.setReloadAppsFlag
import com.teldavo.appinspector.domain.AppInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.list.AppCategory
import app.usage.UsageStatsHelper
import app.util2.NotificationUtils

/**
 * Snapshots the installed apps, stores the new state and reports the changes
 * against the previously stored snapshot.
 */
internal suspend fun AppChangeWorker.detectAppChanges(): ListenableWorker.Result {
    return try {
        val repo = appsRepository
        val apps = repo.getApps(AppCategory.ALL).filter { it.packName !in IGNORED_PACKAGES }
        val ctx = applicationContext
        // Sizes need usage access and API 26 or higher; otherwise every sizeBytes is 0, so size is
        // effectively not compared.
        val includeAppSize = UsageStatsHelper.hasUsageAccess(ctx) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        // If any fetchAppState throws, for example because a package was uninstalled after the
        // list was read, the scope fails and the catch returns failure without touching the stored
        // snapshot.
        val newStates = coroutineScope {
            apps.map { app ->
                async { fetchAppState(app, includeAppSize) }
            }.awaitAll()
        }

        val dao = database.appStateDao()
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val db = dao.db
        // A row count of zero means no earlier snapshot exists, so this run only stores states and
        // reports nothing.
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM app_state_table", 0)
        // The raw query runs on the calling thread, so it must not run inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, countQuery, false)
        val count = try {
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            // Both the cursor and the pooled query are released even if reading the count throws.
            countQuery.release()
        }
        val isFirstSnapshot = (count == 0)
        val excludedPackages = IGNORED_PACKAGES
        // Snapshots stored in an older format can't be compared reliably
        val mustRefresh = (if (prefs.contains("app_change_state_format")) {
            prefs.getInt("app_change_state_format", 0)
        } else {
            0
        }) != 2

        // These rows must be read before replaceAll, or the comparison would see only the new
        // data.
        val oldEntities = dao.getAll()
        val oldStates2 = oldEntities.map { e ->
            AppState(
                packageName = e.package_name,
                versionCodeLong = e.version_code,
                appName = e.app_name,
                permSignature = e.perm_signature,
                sizeBytes = e.size_bytes,
                grantedPerms = splitNonBlankList(e.granted_perms),
                versionName = e.version_name
            )
        }

        // The positional arguments must follow the AppStateEntry constructor order. Permissions
        // are joined with ';' into one column, and reading splits them back.
        val newEntities2 = newStates.map { state ->
            AppStateEntry(
                state.permSignature,
                state.versionCodeLong,
                state.sizeBytes,
                state.packageName,
                state.appName,
                state.grantedPerms.joinToString(";"),
                state.versionName
            )
        }
        // Replace the stored snapshot in a single transaction
        db.beginTransaction()
        try {
            dao.replaceAll(newEntities2)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // The format marker is written only after the table swap commits.
        ctx?.let {
            PreferenceManager.getDefaultSharedPreferences(it).edit { putInt("app_change_state_format", 2) }
        }

        // For example, a run with stored rows and format 2 compares the two snapshots. A first run
        // or an old format only stores the new one.
        if (!isFirstSnapshot && !mustRefresh) {
            val changeList = ChangeCalculator.compare(oldStates2, newStates)
            if (!changeList.isEmpty()) {
                setReloadAppsFlag(ctx, true)
                // Keyed by package so that storeAppChanges can look up each changed app's previous
                // state.
                val oldStatesMap = oldStates2.associateBy { it.packageName }
                storeAppChanges(changeList, oldStatesMap)
                NotificationUtils.showSummaryNotification(ctx, changeList)
            }
        }
        ListenableWorker.Result.success()
    } catch (e: Exception) {
        eventLogger.logError("app_change_detection_failed", e)
        ListenableWorker.Result.failure()
    }
}

/**
 * Reads one app's current state: version, granted permissions (sorted; their hash is the
 * signature) and, when includeAppSize is set, the storage size as the sum of the three StorageStats
 * values. Throws if the package is gone.
 */
internal fun AppChangeWorker.fetchAppState(app: AppInfo, includeAppSize: Boolean): AppState {
    val info = applicationContext.packageManager.getPackageInfo(app.packName, PackageManager.GET_PERMISSIONS)
    val requested = info.requestedPermissions ?: emptyArray()
    val flags = info.requestedPermissionsFlags ?: IntArray(0)
    // Each requested permission is paired with the flag at the same index; permissions without a
    // matching flag count as not granted.
    val granted = requested.filterIndexed { i, _ ->
        i < flags.size && (flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
    }.sorted()
    val sizeBytes = if (includeAppSize) {
        UsageStatsHelper.getAppSizes(applicationContext, app.packName)
            ?.let { it.first + it.second + it.third } ?: 0L
    } else {
        0L
    }
    return AppState(
        packageName = app.packName,
        versionCodeLong = PackageInfoCompat.getLongVersionCode(info),
        appName = app.appName ?: app.packName,
        permSignature = granted.hashCode(),
        sizeBytes = sizeBytes,
        grantedPerms = granted,
        versionName = info.versionName ?: ""
    )
}
