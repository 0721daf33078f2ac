/*
 * Converts a ReportConfig and an AnalysisReport to and from JSONObjects. Keys mirror the field
 * names; enums are stored by name and restored with valueOf; sets and lists become JSON arrays.
 * The optional finding numbers and the delta are written only when non-null and read back as null
 * when their key is absent. Every other key is required. A missing or mistyped key makes get*
 * throw JSONException, and an unknown enum name makes valueOf throw IllegalArgumentException, so a
 * bad file fails the whole read rather than yielding a partial object.
 */
package app.analysis2

import app.analysis.model.AnalysisFinding
import app.analysis.model.AnalysisReport
import app.analysis.model.FilterOption
import app.analysis.model.ReportConfig
import app.analysis.model.ReportDelta
import app.analysis.model.ReportSection
import app.events.EventLogger
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The saved report: filesDir/analysis_report.json holds {version: 1, config, report}. Reading is
 * done by CachedReportLoader, writing by ReportGenerationLambda; these are the JSON codec of both.
 */
class ReportFileStore(@JvmField val logger: EventLogger, @JvmField val file: File) {

    companion object {
        /**
         * Enums are written by name, so renaming an InstallSource or section constant makes
         * readConfig throw on files saved before the rename.
         */
        @JvmStatic
        fun writeConfig(config: ReportConfig): JSONObject = JSONObject()
            .put("excludeSystemApps", config.excludeSystemApps)
            .put("excludeDisabledApps", config.excludeDisabledApps)
            .put("installSource", config.installSource.name)
            .put("ignoredPackages", JSONArray(config.ignoredPackages.toList()))
            .put("heavyBytes", config.heavyBytes)
            .put("unusedMs", config.unusedMs)
            .put("staleMs", config.staleMs)
            .put("oldSdkBelow", config.oldSdkBelow)
            .put("minDangerous", config.minDangerous)
            .put("enabledSections", JSONArray(config.enabledSections.map { it.name }))

        /**
         * The arguments are positional and must stay in ReportConfig's constructor order.
         * Duplicate entries in either array collapse in toSet.
         */
        @JvmStatic
        fun readConfig(json: JSONObject): ReportConfig = ReportConfig(
            json.getBoolean("excludeSystemApps"),
            json.getBoolean("excludeDisabledApps"),
            FilterOption.valueOf(json.getString("installSource")),
            strings(json.getJSONArray("ignoredPackages")).toSet(),
            json.getLong("heavyBytes"),
            json.getLong("unusedMs"),
            json.getLong("staleMs"),
            json.getInt("oldSdkBelow"),
            json.getInt("minDangerous"),
            strings(json.getJSONArray("enabledSections")).map { AnalysisSectionType.valueOf(it) }.toSet(),
        )

        @JvmStatic
        fun writeReport(report: AnalysisReport): JSONObject {
            val sections = JSONArray()
            for (section in report.sections) {
                val findings = JSONArray()
                for (f in section.findings) {
                    // putOpt skips a null value, so an absent size, last-used time or permission
                    // count leaves no key at all.
                    findings.put(
                        JSONObject()
                            .put("packageName", f.packageName)
                            .put("appName", f.appName)
                            .put("detail", f.detail)
                            .put("isSystemApp", f.isSystemApp)
                            .putOpt("sizeBytes", f.sizeBytes)
                            .putOpt("lastUsedMs", f.lastUsedMs)
                            .putOpt("dangerousPermissionCount", f.dangerousPermissionCount)
                    )
                }
                // Sections and their findings are appended in list order, and readReport restores
                // that order.
                sections.put(
                    JSONObject().put("type", section.type.name).put("title", section.title).put("findings", findings)
                )
            }
            val json = JSONObject()
                .put("score", report.score)
                .put("generatedAt", report.generatedAt)
                .put("totalApps", report.totalApps)
                .put("isUsageAccessGranted", report.isUsageAccessGranted)
                .put("sections", sections)
            // The delta key exists only when the report has one.
            report.delta?.let {
                json.put(
                    "delta",
                    JSONObject().put("scoreDelta", it.scoreDelta).put("reclaimableDelta", it.reclaimableDelta)
                        .put("previousAt", it.previousAt)
                )
            }
            return json
        }

        @JvmStatic
        fun readReport(json: JSONObject): AnalysisReport {
            val sections = ArrayList<ReportSection>()
            val sectionsJson = json.getJSONArray("sections")
            for (i in 0 until sectionsJson.length()) {
                val s = sectionsJson.getJSONObject(i)
                val findingsJson = s.getJSONArray("findings")
                val findings = ArrayList<AnalysisFinding>()
                for (j in 0 until findingsJson.length()) {
                    val f = findingsJson.getJSONObject(j)
                    // optBoolean reads a missing isSystemApp as false, matching the constructor
                    // default. Each nullable number comes back null exactly when writeReport
                    // skipped it through putOpt.
                    findings.add(
                        AnalysisFinding(
                            f.getString("packageName"),
                            f.getString("appName"),
                            f.getString("detail"),
                            f.optBoolean("isSystemApp"),
                            if (f.has("sizeBytes")) f.getLong("sizeBytes") else null,
                            if (f.has("lastUsedMs")) f.getLong("lastUsedMs") else null,
                            if (f.has("dangerousPermissionCount")) f.getInt("dangerousPermissionCount") else null,
                        )
                    )
                }
                // An unknown section type name throws IllegalArgumentException and aborts the
                // whole read.
                sections.add(ReportSection(AnalysisSectionType.valueOf(s.getString("type")), s.getString("title"), findings))
            }
            // optJSONObject yields null for a missing delta key, so a report saved without one
            // reads back with delta null.
            val delta = json.optJSONObject("delta")?.let {
                ReportDelta(it.getInt("scoreDelta"), it.getLong("reclaimableDelta"), it.getLong("previousAt"))
            }
            // Positional arguments must match AnalysisReport's constructor order.
            return AnalysisReport(
                json.getInt("score"),
                json.getLong("generatedAt"),
                json.getInt("totalApps"),
                sections,
                json.getBoolean("isUsageAccessGranted"),
                delta,
            )
        }

        /**
         * Returns the elements in order; an empty array gives an empty list.
         */
        private fun strings(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }
    }
}
