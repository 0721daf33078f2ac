/*
 * Catalog of export columns. Each constant carries its stored key, an English title, a string
 * resource for the dialog, and an extractor that extract casts to a function from ExportableApp to
 * AppValue. header runs a shared formatter on the constant itself. The companion exposes itself as
 * FIELD and lists in PACKAGE_FIELDS the columns that need a PackageInfo read.
 */
package app.export2

import app.di.LambdaDispatcher
import com.teldavo.appinspector.R

/**
 * The columns the app list export offers, in the order the field dialog lists them. Each reads
 * its value from the enriched app (LambdaDispatcher 17-29, FilterMapper 0-8); key is what the
 * field dialog stores under "export_enabled_fields" and the JSON key.
 */
@Suppress("UNCHECKED_CAST")
enum class AppField(
    @JvmField val key: String,
    @JvmField val title: String,
    @JvmField val labelRes: Int,
    private val extractor: Any
) {
    /**
     * Reordering constants reorders the field dialog. Changing a key orphans selections stored
     * under export_enabled_fields and changes the JSON key.
     */
    APP_NAME("app_name", "App name", R.string.field_app_name, LambdaDispatcher(17)),
    PACKAGE_NAME("package_name", "Package name", R.string.field_package_name, LambdaDispatcher(19)),
    VERSION_NAME("version_name", "Version name", R.string.field_version_name, LambdaDispatcher(22)),
    VERSION_CODE("version_code", "Version code", R.string.field_version_code, LambdaDispatcher(23)),
    TARGET_SDK("target_sdk", "Target SDK", R.string.field_target_sdk, LambdaDispatcher(24)),
    MIN_SDK("min_sdk", "Min SDK", R.string.field_min_sdk, LambdaDispatcher(25)),
    TYPE("type", "Type", R.string.field_type, LambdaDispatcher(26)),
    FIRST_INSTALL_TIME("first_install_time", "First install time", R.string.field_first_install_time, LambdaDispatcher(27)),
    LAST_UPDATE_TIME("last_update_time", "Last update time", R.string.field_last_update_time, LambdaDispatcher(29)),
    SIZE("size", "Size", R.string.field_size, LambdaDispatcher(20)),
    LAST_USED("last_used", "Last used", R.string.field_last_used, LambdaDispatcher(21)),
    /**
     * Every FilterMapper column is in PACKAGE_FIELDS, as are LAST_UPDATE_TIME, SIGNATURE_SHA256
     * and BATTERY_OPTIMIZATION, so 12 of the 22 columns need PackageInfo.
     */
    INSTALL_SOURCE("install_source", "Install source", R.string.field_install_source, FilterMapper(0)),
    SIGNATURE_SHA256("signature_sha256", "Signature SHA-256", R.string.field_signature_sha256, LambdaDispatcher(28)),
    UID("uid", "UID", R.string.field_uid, FilterMapper(1)),
    FLAGS("flags", "Flags", R.string.field_flags, FilterMapper(2)),
    ENABLED("enabled", "Enabled", R.string.field_enabled, FilterMapper(3)),
    ACTIVITIES("activities", "Activities", R.string.field_activities, FilterMapper(4)),
    SERVICES("services", "Services", R.string.field_services, FilterMapper(5)),
    RECEIVERS("receivers", "Receivers", R.string.field_receivers, FilterMapper(6)),
    SPLIT_APK("split_apk", "Split APK", R.string.field_split_apk, FilterMapper(7)),
    BATTERY_OPTIMIZATION("ignores_battery_optimization", "Ignores battery optimization", R.string.field_battery_optimization, LambdaDispatcher(18)),
    PERMISSIONS("permissions", "Permissions", R.string.field_permissions, FilterMapper(8));

    /** The CSV header cell: the title, quoted when it holds a delimiter, quote or line break. */
    val header: String
        get() = (LambdaDispatcher(16) as (AppField) -> Any?)(this) as String

    /**
     * The unchecked casts fail only when extract is called: with ClassCastException if the
     * extractor is not a function or returns something other than an AppValue.
     */
    fun extract(app: ExportableApp): AppValue = (extractor as (ExportableApp) -> Any?)(app) as AppValue

    /**
     * FIELD is the same object as the companion, so Java can reach it as AppField.FIELD.
     */
    companion object {
        /** The companion under the name FilterMapper passes to FieldValues. */
        @JvmField
        val FIELD: Companion = this

        /** Fields whose value needs the package's PackageInfo read (AppEnrichmentCoroutine). */
        @JvmField
        val PACKAGE_FIELDS: Set<AppField> = setOf(
            LAST_UPDATE_TIME, INSTALL_SOURCE, SIGNATURE_SHA256, UID, FLAGS, ENABLED, ACTIVITIES,
            SERVICES, RECEIVERS, SPLIT_APK, BATTERY_OPTIMIZATION, PERMISSIONS
        )
    }
}
