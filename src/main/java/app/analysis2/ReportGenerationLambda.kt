/*
 * Builds the app analysis report in one pass. It loads installed apps minus an ignore list, scans
 * them in parallel (using usage stats when usage access is granted), and narrows the scans through
 * four configured ReportFilter predicates. From those scans it assembles report sections, each
 * gated by the saved config and some also by usage access, and computes a health score plus the
 * bytes held by heavy unused apps. Score and bytes are compared with the latest stored snapshot to
 * form a delta, and then a new snapshot is inserted. The report is then cached on the repository,
 * written as JSON and logged; a failed write is logged, not thrown.
 */
package app.analysis2

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.text.format.Formatter
import app.analysis.model.AnalysisFinding
import app.analysis.model.AnalysisReport
import app.analysis.model.ReportDelta
import app.analysis.model.ReportSection
import app.events.EventLogger
import app.events.logError
import app.events.logInfo
import app.analysis.model.AppScan
import app.analysis.model.ReportFilter
import app.imageview.IGNORED_PACKAGES
import app.imageview.formatTimeAgo
import app.inspector.ReportSnapshotTable
import app.layout.SortComparator
import app.list.AppCategory
import app.usage.UsageStatsHelper
import app.util3.Helpers
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ReportFilter (a Java Function1) as the typed predicate the sequence filters take.
@Suppress("UNCHECKED_CAST", "FunctionName")
private fun ScanPredicate(config: app.analysis.model.ReportConfig, kind: Int): (AppScan) -> Boolean =
    ReportFilter(config, kind) as (AppScan) -> Boolean

/**
 * Holds no state of its own; every input, cache and output goes through the injected repository,
 * so each run rereads apps, usage and settings from scratch.
 */
class ReportGenerationLambda(
    private val repository: AnalysisReportRepository,
) {
    /**
     * Suspends while the parallel scan runs and returns the same report it stores on the
     * repository. The timestamp taken at entry is used for every age cutoff, the snapshot and
     * generatedAt, so all comparisons in one run share a single "now".
     */
    suspend fun run(): AnalysisReport {
        val repo = repository
        val now = System.currentTimeMillis()

        val allApps =
            repo.appsRepository.getApps(AppCategory.ALL).filter { it.packName !in IGNORED_PACKAGES }

        // Without usage access the usage map stays empty, and the HEAVY_UNUSED and
        // STORAGE_BREAKDOWN sections are skipped entirely rather than shown as passing.
        val usageAccess = UsageStatsHelper.hasUsageAccess(repo.context)
        val usageMap = if (usageAccess) {
            UsageStatsHelper.usageStatsMap(repo.context)
        } else {
            emptyMap()
        }
        // Deep checks need both usage access and API level 26 (Android O) or newer; either missing
        // turns them off for the scan.
        val deepCheck = usageAccess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // The safe cast yields null instead of throwing if the service is absent or of another
        // type, so the scan must accept a null power manager.
        val powerManager = repo.context.getSystemService(Context.POWER_SERVICE) as? PowerManager

        // Settings are loaded once and the same config drives the filters, every section
        // threshold, the title texts and the cached copy stored at the end.
        val config = repo.configStore.loadSettings()
        // coroutineScope returns only after all coroutines launched in it have finished, and a
        // failure in one cancels the others and is rethrown here. The app list is passed as a
        // fresh ArrayList copy.
        val allScans = coroutineScope {
            ParallelAppScan(this, ArrayList(allApps), repo, usageMap, deepCheck, powerManager).run()
        }
        // Apply the configured report filters to the scan results
        val scans = allScans.asSequence()
            .filterNot(ScanPredicate(config, 0))
            .filterNot(ScanPredicate(config, 1))
            .filterNot(ScanPredicate(config, 2))
            .filter(ScanPredicate(config, 3))
            .toList()

        // Seven days back from now: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        val snapCutoff = now - 7 * 24 * 60 * 60 * 1000L
        // A database failure yields an empty list, which simply omits the app-changes section
        // instead of failing the report.
        val recentChanges = try {
            repo.database.appChangeLogDao().getChangesSince(snapCutoff)
        } catch (e: Exception) {
            emptyList()
        }

        val context = repo.context
        // Sections are appended in a fixed order, which becomes the order of report.sections. App
        // changes come first, and that section has no config switch.
        val reportSections = buildList<ReportSection> {
            if (recentChanges.isNotEmpty()) {
                val findings = recentChanges.map { entry ->
                    // Entries without a detail text fall back to a generic text for their category
                    val detailText = if (entry.detail.isBlank()) {
                        // Only these four category strings get their own text; any other category,
                        // including "updated", falls back to the updated text.
                        when (entry.category) {
                            "grew" -> context.getString(R.string.changed_detail_grew)
                            "installed" -> context.getString(R.string.changed_detail_installed)
                            "permission" -> context.getString(R.string.changed_detail_permission)
                            "removed" -> context.getString(R.string.changed_detail_removed)
                            else -> context.getString(R.string.changed_detail_updated)
                        }
                    } else {
                        entry.detail
                    }
                    AnalysisFinding(
                        packageName = entry.package_name,
                        appName = entry.app_name,
                        detail = detailText
                    )
                }
                // This section is added only when there are changes; unlike the others it never
                // gets a success section.
                add(
                    ReportSection(
                        type = AnalysisSectionType.APP_CHANGES,
                        title = context.getString(R.string.section_app_changes_title, findings.size),
                        findings = findings
                    )
                )
            }

            if (config.isSectionEnabled(AnalysisSectionType.HEAVY_UNUSED) && usageAccess) {
                // The same Helpers call is repeated later for the score and for reclaimable bytes,
                // so the section, score and bytes all see one consistent set.
                val heavy = Helpers.filterHeavyUnused(scans, now, config.heavyBytes, config.unusedMs)
                val heavyFindings = heavy.map {
                    // A null size is formatted as zero bytes rather than skipped.
                    val size = Formatter.formatFileSize(context, it.totalBytes ?: 0L)
                    val lastUsed = it.lastUsed?.let { t ->
                        context.getString(R.string.last_used_format, formatTimeAgo(context, t))
                    } ?: context.getString(R.string.never_used)
                    AnalysisFinding(
                        packageName = it.packageName,
                        appName = it.appName,
                        detail = "$size · $lastUsed",
                        isSystemApp = it.isSystem,
                        sizeBytes = it.totalBytes,
                        lastUsedMs = it.lastUsed ?: 0L
                    )
                }
                // An enabled section is always added: either the repository's success section when
                // nothing matched, or the findings with a titled summary.
                add(
                    if (heavyFindings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.HEAVY_UNUSED)
                    } else {
                        ReportSection(
                            AnalysisSectionType.HEAVY_UNUSED,
                            context.getString(
                                R.string.section_heavy_unused_title,
                                Formatter.formatFileSize(context, heavy.sumOf { it.totalBytes ?: 0L }),
                                heavy.size,
                                Formatter.formatShortFileSize(context, config.heavyBytes),
                                repo.formatDaysAgo(config.unusedMs)
                            ),
                            heavyFindings
                        )
                    }
                )
            }

            // The threshold comes from config, unlike the fixed 5 used for the score. With
            // minDangerous 0, the extra > 0 check still drops apps with no dangerous permissions.
            if (config.isSectionEnabled(AnalysisSectionType.DANGEROUS_PERMISSIONS)) {
                val threshold = config.minDangerous
                val dangerous = scans
                    .filter { it.dangerousPermCount >= threshold && it.dangerousPermCount > 0 }
                    .sortedWith(SortComparator(3))
                val findings = dangerous.map {
                    AnalysisFinding(
                        packageName = it.packageName,
                        appName = it.appName,
                        detail = context.getString(R.string.permission_count_format, it.dangerousPermCount),
                        isSystemApp = it.isSystem,
                        dangerousPermissionCount = it.dangerousPermCount
                    )
                }
                add(
                    if (findings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.DANGEROUS_PERMISSIONS)
                    } else {
                        ReportSection(
                            AnalysisSectionType.DANGEROUS_PERMISSIONS,
                            context.getString(R.string.section_dangerous_title, dangerous.size, config.minDangerous),
                            findings
                        )
                    }
                )
            }

            // The weights mean one strong flag alone qualifies, while weak flags must pair.
            // Battery exemption alone scores 2 and is kept. Boot start plus a foreground service
            // scores 1 + 1 = 2 and is kept. Boot start alone scores 1 and is dropped.
            if (config.isSectionEnabled(AnalysisSectionType.BACKGROUND_ACTIVITY)) {
                val bg = scans
                    .filter { scan ->
                        // Weighted background score; apps scoring 2 or more are reported
                        var score = 0
                        if (scan.ignoresBatteryOptimization) score += 2
                        if (scan.usesBackgroundLocation) score += 2
                        if (scan.autoStartsOnBoot) score++
                        if (scan.hasForegroundService) score++
                        score >= 2
                    }
                    .sortedWith(SortComparator(1))
                val findings = bg.map {
                    // The detail lists every flag the app has, including flags that did not count
                    // toward reaching the score.
                    val flags = buildList {
                        if (it.ignoresBatteryOptimization) add(context.getString(R.string.battery_flag))
                        if (it.usesBackgroundLocation) add(context.getString(R.string.bg_location_flag))
                        if (it.autoStartsOnBoot) add(context.getString(R.string.boot_start_flag))
                        if (it.hasForegroundService) add(context.getString(R.string.foreground_flag))
                    }
                    AnalysisFinding(
                        packageName = it.packageName,
                        appName = it.appName,
                        detail = flags.joinToString(" · "),
                        isSystemApp = it.isSystem
                    )
                }
                add(
                    if (findings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.BACKGROUND_ACTIVITY)
                    } else {
                        ReportSection(
                            AnalysisSectionType.BACKGROUND_ACTIVITY,
                            context.getString(R.string.section_background_title, bg.size),
                            findings
                        )
                    }
                )
            }

            // System apps and apps with an unknown update time of 0 are excluded. For example,
            // with staleMs of 180 days, an app last updated 200 days ago is kept.
            if (config.isSectionEnabled(AnalysisSectionType.STALE_APPS)) {
                val stale = scans
                    .filterNot { it.isSystem }
                    .filter { val t = it.lastUpdateTime; t > 0L && now - t >= config.staleMs }
                    .sortedWith(SortComparator(6))
                // At most 8 findings are listed, but the title count uses the full stale list, so
                // a title can report more apps than are shown.
                val findings = stale.take(8).map {
                    // The formatter is created per finding with the device's default locale; only
                    // the digit shapes depend on locale because the pattern is fixed.
                    val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                        .format(Date(it.lastUpdateTime)).toString()
                    AnalysisFinding(
                        packageName = it.packageName,
                        appName = it.appName,
                        detail = context.getString(
                            R.string.updated_on_format,
                            date,
                            formatTimeAgo(context, it.lastUpdateTime)
                        )
                    )
                }
                add(
                    if (findings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.STALE_APPS)
                    } else {
                        ReportSection(
                            AnalysisSectionType.STALE_APPS,
                            context.getString(R.string.section_stale_title, stale.size, repo.formatDaysAgo(config.staleMs)),
                            findings
                        )
                    }
                )
            }

            // A null targetSdk is treated as Int.MAX_VALUE, so apps with an unknown target never
            // count as old. With oldSdkBelow 30, an app targeting 28 is kept and one targeting 30
            // is not.
            if (config.isSectionEnabled(AnalysisSectionType.OLD_SDK)) {
                val belowSdk = config.oldSdkBelow
                val oldSdk = scans
                    .filterNot { it.isSystem || (it.targetSdk ?: Int.MAX_VALUE) >= belowSdk }
                    .sortedWith(SortComparator(5))
                val findings = oldSdk.take(8).map {
                    AnalysisFinding(
                        packageName = it.packageName,
                        appName = it.appName,
                        detail = context.getString(R.string.target_sdk_format, it.targetSdk ?: 0)
                    )
                }
                add(
                    if (findings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.OLD_SDK)
                    } else {
                        ReportSection(
                            AnalysisSectionType.OLD_SDK,
                            context.getString(R.string.section_old_sdk_title, oldSdk.size, config.oldSdkBelow),
                            findings
                        )
                    }
                )
            }

            // Two lists are kept here. withSize holds every app with a known non-zero size and
            // feeds the title's total. The findings keep only apps at or above heavyBytes.
            if (config.isSectionEnabled(AnalysisSectionType.STORAGE_BREAKDOWN) && usageAccess) {
                val withSize = scans
                    .filter { (it.totalBytes ?: 0L) > 0L }
                    .sortedWith(SortComparator(2))
                val findings = withSize
                    .filter { (it.totalBytes ?: 0L) >= config.heavyBytes }
                    .map {
                        AnalysisFinding(
                            packageName = it.packageName,
                            appName = it.appName,
                            detail = context.getString(
                                R.string.storage_detail_format,
                                Formatter.formatFileSize(context, it.totalBytes ?: 0L),
                                Formatter.formatFileSize(context, it.cacheBytes ?: 0L)
                            ),
                            isSystemApp = it.isSystem,
                            sizeBytes = it.totalBytes
                        )
                    }
                add(
                    if (findings.isEmpty()) {
                        repo.buildSuccessSection(AnalysisSectionType.STORAGE_BREAKDOWN)
                    } else {
                        ReportSection(
                            AnalysisSectionType.STORAGE_BREAKDOWN,
                            context.getString(
                                R.string.section_storage_title,
                                Formatter.formatFileSize(context, withSize.sumOf { it.totalBytes ?: 0L }),
                                Formatter.formatShortFileSize(context, config.heavyBytes)
                            ),
                            findings
                        )
                    }
                )
            }
        }

        // These counts are computed whether or not the matching sections are enabled or usage
        // access is granted, so the score does not depend on section settings.
        val unusedUserApps =
            Helpers.filterHeavyUnused(scans, now, config.heavyBytes, config.unusedMs).size
        val staleCount = Helpers.filterStale(scans, now, config.staleMs).size
        // Uses a fixed cutoff of 5 dangerous permissions, independent of config.minDangerous.
        val dangerousCount = scans.count { it.dangerousPermCount >= 5 }

        // Each penalty is capped; the result is kept within 0..100
        val score = (100 -
                (minOf(unusedUserApps * 5, 40) +
                minOf(staleCount * 2, 20) +
                minOf(dangerousCount * 2, 20))).coerceIn(0, 100)
        // Reclaimable bytes sum the same heavy-unused set, with null sizes counted as 0.
        val reclaimableBytes = Helpers
            .filterHeavyUnused(scans, now, config.heavyBytes, config.unusedMs)
            .sumOf { it.totalBytes ?: 0L }

        // Compare with the previous snapshot, then store the current one
        val delta = try {
            // All snapshot work sits inside one try. Any failure yields a null delta, and if it
            // happens before insert, no snapshot is stored for this run.
            val snapshotDao = repo.database.reportSnapshotDao()
            // The latest snapshot is read before inserting the new one, so the delta always
            // compares against the previous run. With no earlier snapshot the delta is null.
            val snap = snapshotDao.getLatestSnapshot()
            val change = if (snap != null) {
                ReportDelta(
                    score - snap.score,
                    reclaimableBytes - snap.reclaimableBytes,
                    snap.generatedAt
                )
            } else null
            // Unlike the report, the snapshot counts use fixed thresholds: 100 × 1024 × 1024 =
            // 104,857,600 bytes and 30 days (2,592,000,000 ms) for heavy unused, at least 1
            // dangerous permission, 365 days (31,536,000,000 ms) for stale, and a target SDK below
            // 30 for non-system apps.
            val snapshot = ReportSnapshotTable(
                now,
                score,
                scans.size,
                reclaimableBytes,
                Helpers.filterHeavyUnused(scans, now, 100L * 1024 * 1024, 30L * 24 * 60 * 60 * 1000).size,
                scans
                    .filter { it.dangerousPermCount >= 1 && it.dangerousPermCount > 0 }
                    .sortedWith(SortComparator(3))
                    .size,
                Helpers.filterStale(scans, now, 365L * 24 * 60 * 60 * 1000).size,
                scans
                    .filter { !it.isSystem && (it.targetSdk ?: Int.MAX_VALUE) < 30 }
                    .sortedWith(SortComparator(5))
                    .size
            )
            // Insert comes before trim, so the trim call sees the new row.
            snapshotDao.insert(snapshot)
            snapshotDao.trim(10)
            change
        } catch (_: Exception) { null }

        // totalApps counts scans after the configured filters, not every installed app.
        val report = AnalysisReport(
            score = score,
            generatedAt = now,
            totalApps = scans.size,
            sections = reportSections,
            isUsageAccessGranted = usageAccess,
            delta = delta
        )
        // The in-memory report and config are set before the file write, so callers get the new
        // report even if saving fails.
        repo.report = report
        repo.cachedConfig = config
        val reportWriter = repo.reportStore
        // Write errors are logged through the store's logger and swallowed, so run still returns
        // the report. The JSON holds a version field of 1 next to the serialized config and
        // report.
        try {
            val json = JSONObject()
                .put("version", 1)
                .put("config", ReportFileStore.writeConfig(config))
                .put("report", ReportFileStore.writeReport(report))
            reportWriter.file.writeText(json.toString())
        } catch (e: Exception) {
            reportWriter.logger.logError("analysis_report_save_failed", e)
        }
        // The log records only totals and flags, not the per-app findings.
        repo.logger.logInfo(
            "report_generated",
            mapOf(
                "total_apps" to report.totalApps,
                "score" to report.score,
                "sections" to report.sections.size,
                "usage_access" to report.isUsageAccessGranted
            ),
            null
        )
        // Returns the same instance that was cached on the repository and serialized.
        return report
    }
}
