/*
 * Analyzes a list of apps concurrently by starting one async job per app in the caller's scope,
 * then waiting for all of them.
 */
package app.analysis2

import android.os.PowerManager
import app.analysis.model.AppScan
import com.teldavo.appinspector.domain.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Analyze apps in parallel using nested coroutines.
 */
class ParallelAppScan(
    private val scope: CoroutineScope,
    private val apps: ArrayList<AppInfo>,
    private val analysisRepository: AnalysisReportRepository,
    private val lastUsedByPackage: Map<*, *>,
    private val querySizes: Boolean,
    private val powerManager: PowerManager?
) {
    suspend fun run(): List<AppScan> {
        val deferreds = java.util.ArrayList<Deferred<Any>>(apps.size)

        // Each job is scheduled as soon as it is created, so earlier apps can already be analyzed
        // while later ones are still being queued.
        for (app in apps) {
            // PackageAnalysisBuilder is the suspend block that builds one app's AppScan.
            @Suppress("UNCHECKED_CAST")
            deferreds += scope.async(
                block = PackageAnalysisBuilder(
                    analysisRepository,
                    app,
                    lastUsedByPackage,
                    querySizes,
                    powerManager,
                    null
                ) as suspend CoroutineScope.() -> Any
            )
        }

        // awaitAll returns results in the same order as apps, and throws if any job fails.
        @Suppress("UNCHECKED_CAST")
        return deferreds.awaitAll() as List<AppScan>
    }
}
