/*
 * Declares the Room database and its four data-access accessors, which AppsDatabase_Impl
 * implements. INSTANCE is volatile, so a value written by one thread is visible to the others.
 */
package com.teldavo.appinspector.model.database;

import androidx.room.RoomDatabase;

import app.inspector.AppChangeLogDao;
import app.inspector.AppHelper;
import app.inspector.AppStateDao;
import app.inspector.WrapperHolder;

public abstract class AppsDatabase extends RoomDatabase {
    /** The one instance, built on first use by the module definitions. */
    public static volatile AppsDatabase INSTANCE;

    public abstract AppChangeLogDao appChangeLogDao();

    public abstract AppStateDao appStateDao();

    public abstract AppHelper appHelper();

    public abstract WrapperHolder reportSnapshotDao();
}
