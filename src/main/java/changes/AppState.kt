package changes

/**
 * One installed app as the change monitor stores it in app_state_table: version, label, granted
 * permissions (sorted) with their signature, and the storage size (0 when unknown).
 */
data class AppState(
    val packageName: String,
    val versionCodeLong: Long,
    @JvmField val appName: String,
    val permSignature: Int,
    val sizeBytes: Long,
    val grantedPerms: List<String>,
    val versionName: String
)
