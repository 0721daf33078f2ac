/*
 * Applies one schema step to the app database per instance: Room runs migrate when upgrading from
 * startVersion to endVersion, but only the version field decides which SQL runs. The steps rebuild
 * the app cache table, add the report snapshot, app state and change log tables, and then widen
 * the state and log tables with new columns.
 */
package app.inspector;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AppDatabaseMigration extends Migration {
    // Selects which schema step this migration applies.
    public final int version;

    /**
     * Room uses startVersion and endVersion to decide when this runs, while version picks the SQL;
     * nothing here ties them together, so each step must be paired with its matching range.
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int version) {
        super(startVersion, endVersion);
        this.version = version;
    }

    public AppDatabaseMigration() {
        super(1, 2);
        this.version = 0;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (this.version) {
            case 0:
                // SQLite cannot change a table's key in place, so the table is rebuilt: create a
                // copy with pack_name as the NOT NULL primary key, copy the rows by column name,
                // drop the old table and rename the copy. An existing row with a null or repeated
                // pack_name makes the INSERT fail and the migration throw.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_apps_info_table` (`app_name` TEXT, `pack_name` TEXT NOT NULL, `version_name` TEXT, `version_code` INTEGER, `target_sdk` INTEGER, `first_install_time` INTEGER, `min_sdk_version` INTEGER, `data_dir` TEXT, `source_dir` TEXT, `type` TEXT, PRIMARY KEY(`pack_name`))");
                database.execSQL("INSERT INTO `_new_apps_info_table` (`app_name`,`pack_name`,`version_name`,`version_code`,`target_sdk`,`first_install_time`,`min_sdk_version`,`data_dir`,`source_dir`,`type`) SELECT `app_name`,`pack_name`,`version_name`,`version_code`,`target_sdk`,`first_install_time`,`min_sdk_version`,`data_dir`,`source_dir`,`type` FROM `apps_info_table`");
                database.execSQL("DROP TABLE `apps_info_table`");
                database.execSQL("ALTER TABLE `_new_apps_info_table` RENAME TO `apps_info_table`");
                return;
            case 1:
                database.execSQL("CREATE TABLE IF NOT EXISTS `report_snapshot_table` (`generated_at` INTEGER NOT NULL, `score` INTEGER NOT NULL, `total_apps` INTEGER NOT NULL, `reclaimable_bytes` INTEGER NOT NULL, `heavy_unused_count` INTEGER NOT NULL, `dangerous_count` INTEGER NOT NULL, `stale_count` INTEGER NOT NULL, `old_sdk_count` INTEGER NOT NULL, PRIMARY KEY(`generated_at`))");
                return;
            case 2:
                database.execSQL("CREATE TABLE IF NOT EXISTS `app_state_table` (`package_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `app_name` TEXT NOT NULL, PRIMARY KEY(`package_name`))");
                return;
            case 3:
                // SQLite accepts an added NOT NULL column only with a non-null default, so
                // existing rows get 0 here and an empty string in the last step.
                database.execSQL("ALTER TABLE `app_state_table` ADD COLUMN `perm_signature` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE `app_state_table` ADD COLUMN `size_bytes` INTEGER NOT NULL DEFAULT 0");
                return;
            case 4:
                // The composite key keeps at most one row per package and category.
                database.execSQL("CREATE TABLE IF NOT EXISTS `app_change_log_table` (`package_name` TEXT NOT NULL, `category` TEXT NOT NULL, `app_name` TEXT NOT NULL, `detected_at` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `category`))");
                return;
            default:
                database.execSQL("ALTER TABLE `app_state_table` ADD COLUMN `granted_perms` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `app_state_table` ADD COLUMN `version_name` TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE `app_change_log_table` ADD COLUMN `detail` TEXT NOT NULL DEFAULT ''");
                return;
        }
    }
}
