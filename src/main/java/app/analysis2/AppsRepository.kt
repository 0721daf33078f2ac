/*
 * Supplies the list of installed apps, either by scanning PackageManager on every call or, when
 * the "local_cache" preference is on, from a database table filled once from a full scan. Scans
 * run one loader per app concurrently and return the results in the order they were started.
 */
package app.analysis2

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import app.imageview.getBooleanPreference
import app.inspector.DatabaseAppsTable
import app.list.AppCategory
import app.mapping.asDomainModel
import com.teldavo.appinspector.domain.AppInfo
import com.teldavo.appinspector.model.database.AppsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AppsRepository(
    private val database: AppsDatabase,
    @JvmField val packageManager: PackageManager,
    private val preferences: SharedPreferences,
) {
    fun clearAppsCache() {
        database.appHelper().deleteAll()
    }

    suspend fun getApps(appCategory: AppCategory): List<AppInfo> {
        // The preference defaults to false, so unless it is set every call does a fresh scan of
        // the requested category.
        if (!getBooleanPreference(preferences, "local_cache", false)
        )
            return scanInstalledApps(appCategory)

        // The table is filled only when it is empty, so apps installed later are not added until
        // clearAppsCache empties it.
        val appCount = database.appHelper().getAppsCount()

        // Fill the local cache with every installed app on first use
        if (appCount == 0) {
            database.appHelper().save(
                *scanInstalledApps(AppCategory.ALL).map {
                    DatabaseAppsTable(
                        it.appName,
                        it.packName,
                        it.versionName,
                        it.versionCode,
                        it.targetSdk,
                        it.firstInstallTime,
                        it.minSdkVersion,
                        it.dataDir,
                        it.sourceDir,
                        it.type
                    )
                }.toTypedArray()
            )
        }

        // Here the database queries do the category filtering, whereas the uncached path passes
        // the category to the scan.
        return when (appCategory) {
            AppCategory.ALL -> {
                database.appHelper().getAllApps().asDomainModel()
            }

            AppCategory.SYSTEM -> {
                database.appHelper().getSystemApps().asDomainModel()
            }

            AppCategory.NON_SYSTEM -> {
                database.appHelper().getNonSystemApps().asDomainModel()
            }
        }
    }

    suspend fun scanInstalledApps(appCategory: AppCategory): List<AppInfo> {
        // API 33 and later take the flags wrapped in ApplicationInfoFlags; older releases use the
        // deprecated int overload with the same GET_META_DATA flag.
        val apps =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getInstalledApplications(
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            }

        val deffList = ArrayList<Deferred<AppInfo>>()

        // coroutineScope returns only after the loaders started inside it finish, and a failure in
        // one cancels the others and is rethrown here.
        coroutineScope {

            // AppInfoCollector is the block that starts one AppInfoLoader per app in this scope.
            @Suppress("UNCHECKED_CAST")
            (AppInfoCollector(apps, appCategory, deffList, this@AppsRepository, null) as suspend CoroutineScope.() -> Unit)(this)

        }

        // By now the deferreds are complete, so awaitAll just gathers their values in deffList
        // order.
        return deffList.awaitAll()
    }
}
