package app.analysis.model

/**
 * One app listed in a report section. appName is the row title; the optional values feed the
 * section detail's sorts (size, last used, dangerous permissions).
 */
data class AnalysisFinding(
    @JvmField val packageName: String,
    @JvmField val appName: String,
    @JvmField val detail: String,
    @JvmField val isSystemApp: Boolean = false,
    @JvmField val sizeBytes: Long? = null,
    @JvmField val lastUsedMs: Long? = null,
    @JvmField val dangerousPermissionCount: Int? = null,
)
