/*
 * A Room insert adapter shared by four tables. kind chooses both the INSERT OR REPLACE statement
 * and how an entity's fields are bound to its placeholders. Room compiles createQuery once per
 * adapter and calls bind for each entity inserted, so one adapter serves exactly one table. The
 * object passed in must be that table's entity class, or the cast in bind throws. Any kind other
 * than 7, 8 or 9 goes to the report snapshot branch.
 */
package app.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inspector.AppChangeLogEntry;
import app.inspector.AppStateEntry;
import app.inspector.DatabaseAppsTable;
import app.inspector.ReportSnapshotTable;

/**
 * The insert adapters of the four DAOs in one class; kind picks the table: 7 change log, 8 app
 * state, 9 apps info, 10 report snapshots. A row with the same key replaces the stored one.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public EntityAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Each column list must line up with the bind order below: placeholder n receives the
        // value bound at index n, counting from 1.
        switch (this.kind) {
            case 7:
                return "INSERT OR REPLACE INTO `app_change_log_table` (`package_name`,`category`,`app_name`,`detected_at`,`detail`) VALUES (?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `app_state_table` (`package_name`,`version_code`,`app_name`,`perm_signature`,`size_bytes`,`granted_perms`,`version_name`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `apps_info_table` (`app_name`,`pack_name`,`version_name`,`version_code`,`target_sdk`,`first_install_time`,`min_sdk_version`,`data_dir`,`source_dir`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `report_snapshot_table` (`generated_at`,`score`,`total_apps`,`reclaimable_bytes`,`heavy_unused_count`,`dangerous_count`,`stale_count`,`old_sdk_count`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            // The change-log and app-state fields go straight to bindString and bindLong, so their
            // string fields must be non-null. Only the apps-info branch turns nulls into SQL NULL.
            case 7: {
                AppChangeLogEntry entry = (AppChangeLogEntry) value;
                statement.bindString(1, entry.package_name);
                statement.bindString(2, entry.category);
                statement.bindString(3, entry.app_name);
                statement.bindLong(4, entry.detected_at);
                statement.bindString(5, entry.detail);
                return;
            }
            case 8: {
                AppStateEntry entry = (AppStateEntry) value;
                statement.bindString(1, entry.package_name);
                statement.bindLong(2, entry.version_code);
                statement.bindString(3, entry.app_name);
                statement.bindLong(4, entry.perm_signature);
                statement.bindLong(5, entry.size_bytes);
                statement.bindString(6, entry.granted_perms);
                statement.bindString(7, entry.version_name);
                return;
            }
            // Nullable text and boxed numbers pass through the helpers below. For example, a null
            // targetSdk binds NULL, while an Integer 34 binds as the long 34.
            case 9: {
                DatabaseAppsTable app = (DatabaseAppsTable) value;
                bindText(statement, 1, app.appName);
                statement.bindString(2, app.packName);
                bindText(statement, 3, app.versionName);
                bindNumber(statement, 4, app.versionCode);
                bindNumber(statement, 5, app.targetSdk);
                bindNumber(statement, 6, app.firstInstallTime);
                bindNumber(statement, 7, app.minSdkVersion);
                bindText(statement, 8, app.dataDir);
                bindText(statement, 9, app.sourceDir);
                bindText(statement, 10, app.type);
                return;
            }
            // Reached for kind 10 and for every other unmatched kind; all eight columns are bound
            // as longs.
            default: {
                ReportSnapshotTable snapshot = (ReportSnapshotTable) value;
                statement.bindLong(1, snapshot.generatedAt);
                statement.bindLong(2, snapshot.score);
                statement.bindLong(3, snapshot.totalApps);
                statement.bindLong(4, snapshot.reclaimableBytes);
                statement.bindLong(5, snapshot.heavyUnusedCount);
                statement.bindLong(6, snapshot.dangerousCount);
                statement.bindLong(7, snapshot.staleCount);
                statement.bindLong(8, snapshot.oldSdkCount);
            }
        }
    }

    /**
     * Writes SQL NULL for a null string instead of handing the null to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Takes any Number and binds it through longValue, so Integer and Long fields share one
     * helper; null becomes SQL NULL.
     */
    private static void bindNumber(SupportSQLiteStatement statement, int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }
}
