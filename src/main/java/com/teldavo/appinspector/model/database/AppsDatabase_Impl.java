package com.teldavo.appinspector.model.database;

import install.InstallSource;

import pdf.render.RoomOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

import sqlite.Configuration;
import sqlite.SupportSQLiteOpenHelper;

import app.dao.DaoAdapter;
import app.dao.DaoStatement;

import app.inspector.AppChangeLogDao;
import app.inspector.AppDatabaseMigration;
import app.inspector.AppHelper;
import app.inspector.AppStateDao;
import app.inspector.ReportSnapshotDao;

/**
 * Each DAO accessor builds its instance at most once, lazily, using double-checked locking on this
 * database.
 */
public final class AppsDatabase_Impl extends AppsDatabase {

    /**
     * Volatile so the unlocked first read in the accessors sees a fully built instance.
     */
    public volatile AppHelper appHelper;

    public volatile ReportSnapshotDao reportSnapshotDao;

    public volatile AppStateDao appStateDao;

    public volatile AppChangeLogDao appChangeLogDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Every table observers depend on must be listed here. Otherwise, changes to it never
        // notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "apps_info_table", "report_snapshot_table", "app_state_table", "app_change_log_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new InstallSource(this), "2cfc50c53adda132780dd08b624a6b14", "4d08d1f446c15351a64d8f13b3207623");
        Context context = databaseConfiguration.context;
        return databaseConfiguration.sqliteOpenHelperFactory.create(new Configuration(context, databaseConfiguration.name, openHelper, false, false));
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        // Each entry handles one version step. Removing one leaves databases still on that version
        // without an upgrade path.
        ArrayList list = new ArrayList();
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
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none of them requires a type converter.
        HashMap map = new HashMap();
        List emptyList = Collections.EMPTY_LIST;
        map.put(AppHelper.class, emptyList);
        map.put(ReportSnapshotDao.class, emptyList);
        map.put(AppStateDao.class, emptyList);
        map.put(AppChangeLogDao.class, emptyList);
        return map;
    }

    @Override
    public final AppChangeLogDao appChangeLogDao() {
        AppChangeLogDao dao;
        // Fast path without the lock once the DAO exists.
        if (this.appChangeLogDao != null) {
            return this.appChangeLogDao;
        }
        synchronized (this) {
            // Re-checked inside the lock so two racing threads create only one DAO.
            if (this.appChangeLogDao == null) {
                AppChangeLogDao newDao = new AppChangeLogDao();
                // The DAO is fully wired before it is published to the volatile field, so other
                // threads never see a partly set-up instance.
                newDao.database = this;
                newDao.adapter = new DaoAdapter(this, 7);
                newDao.statement = new DaoStatement(this, 17);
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
                this.appHelper = new AppHelper(this);
            }
            helper = this.appHelper;
        }
        return helper;
    }

    @Override
    public final ReportSnapshotDao reportSnapshotDao() {
        ReportSnapshotDao dao;
        if (this.reportSnapshotDao != null) {
            return this.reportSnapshotDao;
        }
        synchronized (this) {
            if (this.reportSnapshotDao == null) {
                this.reportSnapshotDao = new ReportSnapshotDao(this);
            }
            dao = this.reportSnapshotDao;
        }
        return dao;
    }
}
