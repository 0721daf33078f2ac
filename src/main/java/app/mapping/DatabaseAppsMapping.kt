/*
 * Maps each cached row to an AppInfo field by field, keeping the list order; an empty list maps to
 * an empty list.
 */
package app.mapping

import app.inspector.DatabaseAppsTable
import com.teldavo.appinspector.domain.AppInfo

/** Rows of apps_info_table (the local app cache) as the domain's AppInfo. */
fun List<DatabaseAppsTable>.asDomainModel(): List<AppInfo> = map {
    AppInfo(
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
}
