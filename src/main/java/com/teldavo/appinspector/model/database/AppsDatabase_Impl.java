/*
 * Implements the Room database for schema version 7 over four tables. The open helper creates the
 * tables on a fresh install, checks each table against its expected shape after a migration, and
 * passes create, open and destructive-migration events on to registered callbacks. clearAllTables
 * empties all four tables in a single transaction. The migration list supplies the upgrade steps.
 * Each DAO accessor builds its object at most once, using double-checked locking on this.
 */
package com.teldavo.appinspector.model.database;

import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.room.EntityAdapter;
import app.room.SharedStatement;

import app.inspector.AppChangeLogDao;
import app.inspector.AppDatabaseMigration;
import app.inspector.AppHelper;
import app.inspector.AppStateDao;
import app.inspector.WrapperHolder;

public final class AppsDatabase_Impl extends AppsDatabase {

    /**
     * These DAO fields are each set once under the lock in their accessor and then read without
     * locking. volatile makes a fully built object visible to other threads.
     */
    public volatile AppHelper appHelper;

    public volatile WrapperHolder reportSnapshotDao;

    public volatile AppStateDao appStateDao;

    public volatile AppChangeLogDao appChangeLogDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The tracker watches these four tables; the empty maps mean there are no shadow tables
        // and no views. A table missing from this list would not notify observers when it changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "apps_info_table", "report_snapshot_table", "app_state_table", "app_change_log_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument is the schema version. The two hash strings passed after it are
        // compared with the value stored in room_master_table, so any schema change must update
        // them together with createAllTables and onValidateSchema.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The schema of version 7, as AppDatabaseMigration's steps leave it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps_info_table` (`app_name` TEXT, `pack_name` TEXT NOT NULL, `version_name` TEXT, `version_code` INTEGER, `target_sdk` INTEGER, `first_install_time` INTEGER, `min_sdk_version` INTEGER, `data_dir` TEXT, `source_dir` TEXT, `type` TEXT, PRIMARY KEY(`pack_name`))");
                // report_snapshot_table is keyed on generated_at, so two snapshots with the same
                // timestamp share one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `report_snapshot_table` (`generated_at` INTEGER NOT NULL, `score` INTEGER NOT NULL, `total_apps` INTEGER NOT NULL, `reclaimable_bytes` INTEGER NOT NULL, `heavy_unused_count` INTEGER NOT NULL, `dangerous_count` INTEGER NOT NULL, `stale_count` INTEGER NOT NULL, `old_sdk_count` INTEGER NOT NULL, PRIMARY KEY(`generated_at`))");
                // The DEFAULT clauses must match the default values that onValidateSchema expects,
                // or validation fails after a migration.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_state_table` (`package_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `app_name` TEXT NOT NULL, `perm_signature` INTEGER NOT NULL DEFAULT 0, `size_bytes` INTEGER NOT NULL DEFAULT 0, `granted_perms` TEXT NOT NULL DEFAULT '', `version_name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`package_name`))");
                // The composite key allows one row per package and category. Writing the same pair
                // again hits the same row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_change_log_table` (`package_name` TEXT NOT NULL, `category` TEXT NOT NULL, `app_name` TEXT NOT NULL, `detected_at` INTEGER NOT NULL, `detail` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`package_name`, `category`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table holds one row with id 42. INSERT OR REPLACE overwrites it if
                // it is already there.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2cfc50c53adda132780dd08b624a6b14')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs during a destructive migration. Callbacks are told only after all four
                // tables have been dropped.
                db.execSQL("DROP TABLE IF EXISTS `apps_info_table`");
                db.execSQL("DROP TABLE IF EXISTS `report_snapshot_table`");
                db.execSQL("DROP TABLE IF EXISTS `app_state_table`");
                db.execSQL("DROP TABLE IF EXISTS `app_change_log_table`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before invalidation tracking starts and before any
                // callback runs, so both see it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any Room FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each table must match its entity exactly after a migration.
                TableInfo[] expected = {
                        table("apps_info_table", column("app_name", "TEXT", false, 0, null), column("pack_name", "TEXT", true, 1, null), column("version_name", "TEXT", false, 0, null), column("version_code", "INTEGER", false, 0, null), column("target_sdk", "INTEGER", false, 0, null), column("first_install_time", "INTEGER", false, 0, null), column("min_sdk_version", "INTEGER", false, 0, null), column("data_dir", "TEXT", false, 0, null), column("source_dir", "TEXT", false, 0, null), column("type", "TEXT", false, 0, null)),
                        table("report_snapshot_table", column("generated_at", "INTEGER", true, 1, null), column("score", "INTEGER", true, 0, null), column("total_apps", "INTEGER", true, 0, null), column("reclaimable_bytes", "INTEGER", true, 0, null), column("heavy_unused_count", "INTEGER", true, 0, null), column("dangerous_count", "INTEGER", true, 0, null), column("stale_count", "INTEGER", true, 0, null), column("old_sdk_count", "INTEGER", true, 0, null)),
                        table("app_state_table", column("package_name", "TEXT", true, 1, null), column("version_code", "INTEGER", true, 0, null), column("app_name", "TEXT", true, 0, null), column("perm_signature", "INTEGER", true, 0, "0"), column("size_bytes", "INTEGER", true, 0, "0"), column("granted_perms", "TEXT", true, 0, "''"), column("version_name", "TEXT", true, 0, "''")),
                        table("app_change_log_table", column("package_name", "TEXT", true, 1, null), column("category", "TEXT", true, 2, null), column("app_name", "TEXT", true, 0, null), column("detected_at", "INTEGER", true, 0, null), column("detail", "TEXT", true, 0, "''"))};
                // Reads each table's real shape and compares it with the expected one. The first
                // mismatch stops the check and reports both descriptions; later tables are not
                // checked.
                for (TableInfo info : expected) {
                    TableInfo existing = TableInfo.read(db, info.name);
                    if (!info.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, info.name + "(app.inspector).\n Expected:\n" + info + "\n Found:\n" + existing);
                    }
                }
                // Every table matched, so the migrated database is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2cfc50c53adda132780dd08b624a6b14", "4d08d1f446c15351a64d8f13b3207623");
        Context context = databaseConfiguration.context;
        // The RoomOpenHelper is passed as the callback to the configured SQLite factory, under the
        // database name from the configuration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(new Configuration(context, databaseConfiguration.name, openHelper, false, false));
    }

    @Override
    public void clearAllTables() {
        // Clearing the tables blocks on disk I/O, so a call from the main thread is rejected.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs run in one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `apps_info_table`");
            db.execSQL("DELETE FROM `report_snapshot_table`");
            db.execSQL("DELETE FROM `app_state_table`");
            db.execSQL("DELETE FROM `app_change_log_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally even if a delete failed. VACUUM runs only when no
            // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * A primaryKeyPosition of 0 means the column is not part of the key, and 1 or more gives its
     * place in the key. defaultValue is the SQL text, such as "''" for an empty string.
     */
    private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        return new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY);
    }

    /**
     * Each table is built with no foreign keys and no indices, so validation expects the real
     * tables to have none either.
     */
    private static TableInfo table(String name, TableInfo.Column... columns) {
        HashMap<String, TableInfo.Column> map = new HashMap<>(columns.length);
        for (TableInfo.Column column : columns) {
            map.put(column.name, column);
        }
        return new TableInfo(name, map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Room may use these migrations when it opens a database made at an older version. A new
        // schema version needs an added entry here.
        ArrayList<Migration> list = new ArrayList<>();
        list.add(new AppDatabaseMigration());
        list.add(new AppDatabaseMigration(2, 3, 1));
        list.add(new AppDatabaseMigration(3, 4, 2));
        list.add(new AppDatabaseMigration(4, 5, 3));
        list.add(new AppDatabaseMigration(5, 6, 4));
        list.add(new AppDatabaseMigration(6, 7, 5));
        return list;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // None of the migrations needs an AutoMigrationSpec.
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        HashMap map = new HashMap();
        List emptyList = Collections.EMPTY_LIST;
        map.put(AppHelper.class, emptyList);
        map.put(WrapperHolder.class, emptyList);
        map.put(AppStateDao.class, emptyList);
        map.put(AppChangeLogDao.class, emptyList);
        return map;
    }

    @Override
    public final AppChangeLogDao appChangeLogDao() {
        AppChangeLogDao dao;
        // The fast path returns without locking. The check is repeated under the lock so that
        // threads racing on first use all get the same instance.
        if (this.appChangeLogDao != null) {
            return this.appChangeLogDao;
        }
        synchronized (this) {
            if (this.appChangeLogDao == null) {
                // This DAO is wired through its fields rather than a constructor. All three must
                // be set before it is stored in the volatile field, because lock-free readers may
                // use it as soon as it is stored.
                AppChangeLogDao newDao = new AppChangeLogDao();
                newDao.first = this;
                newDao.second = new EntityAdapter(this, 7);
                newDao.third = new SharedStatement(this, 17);
                this.appChangeLogDao = newDao;
            }
            dao = this.appChangeLogDao;
        }
        return dao;
    }

    @Override
    public final AppStateDao appStateDao() {
        AppStateDao dao;
        if (this.appStateDao != null) {
            return this.appStateDao;
        }
        synchronized (this) {
            if (this.appStateDao == null) {
                // Built only once, under the same lock on this that guards the other accessors.
                this.appStateDao = new AppStateDao(this);
            }
            dao = this.appStateDao;
        }
        return dao;
    }

    @Override
    public final AppHelper appHelper() {
        AppHelper helper;
        if (this.appHelper != null) {
            return this.appHelper;
        }
        synchronized (this) {
            if (this.appHelper == null) {
                // Same double-checked pattern as appStateDao. The holder gets the database it
                // reads from.
                this.appHelper = new AppHelper(this);
            }
            helper = this.appHelper;
        }
        return helper;
    }

    @Override
    public final WrapperHolder reportSnapshotDao() {
        WrapperHolder dao;
        if (this.reportSnapshotDao != null) {
            return this.reportSnapshotDao;
        }
        synchronized (this) {
            if (this.reportSnapshotDao == null) {
                // Same double-checked pattern; later calls return this instance without taking the
                // lock.
                this.reportSnapshotDao = new WrapperHolder(this);
            }
            dao = this.reportSnapshotDao;
        }
        return dao;
    }
}
