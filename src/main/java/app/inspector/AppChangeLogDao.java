/*
 * Wraps three untyped slots whose meaning depends on which methods run. The getters read them as a
 * content URI, a clip description and a link URI. The DAO methods read them as the Room database,
 * an insert adapter and a shared delete statement. onEvent reads the third slot as a countdown
 * latch. Every method casts its slot on each call, so a slot holding the wrong type fails only
 * when that method runs.
 */
package app.inspector;

import android.content.ClipDescription;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.EntityAdapter;
import app.room.SharedStatement;

import com.teldavo.appinspector.model.database.AppsDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class AppChangeLogDao {
    /**
     * Holds the database in DAO use or the content URI in content use, and is replaced by
     * setBackendName.
     */
    public Object first;
    public Object second;
    /**
     * Holds the delete statement, the link URI or a countdown latch, depending on which methods
     * are called.
     */
    public Object third;

    public AppChangeLogDao(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void requestPermission() {}

    public Uri getLinkUri() {
        return (Uri) third;
    }

    public Object getInputContentInfo() {
        // Always returns null; no slot holds content info.
        return null;
    }

    public Uri getContentUri() {
        return (Uri) first;
    }

    public ClipDescription getDescription() {
        return (ClipDescription) second;
    }

    public ArrayList<AppChangeLogEntry> getChangesSince(long since) {
        // The single placeholder is bound to since, so the bound is inclusive and rows come newest
        // first: for since = 1000, rows at 1000 and 1500 return with 1500 first, and a row at 999
        // does not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_change_log_table WHERE detected_at >= ? ORDER BY detected_at DESC", 1);
        query.bindLong(1, since);
        RoomDatabase database = (AppsDatabase_Impl) first;
        // Throws on the main thread before any cursor is opened.
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false);
        ArrayList<AppChangeLogEntry> list;
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws before any row is read.
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int detectedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detected_at");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            // Capacity equals the row count, so the list never grows; an empty result gives an
            // empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean packageNameNull = cursor.isNull(packageNameIndex);
                String detail = null;
                String packageName = packageNameNull ? null : cursor.getString(packageNameIndex);
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                long detectedAt = cursor.getLong(detectedAtIndex);
                if (!cursor.isNull(detailIndex)) {
                    detail = cursor.getString(detailIndex);
                }
                // The entry constructor takes detail before detectedAt, which is not the column
                // order.
                list.add(new AppChangeLogEntry(packageName, category, appName, detail, detectedAt));
            }
        } finally {
            // These run even when a column lookup throws, so the cursor is closed and the pooled
            // query is handed back.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Rejects null at once.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        first = backendName;
    }

    public void onEvent(String name, Bundle bundle) {
        CountDownLatch latch = (CountDownLatch) third;
        // Only the event named _ae counts the latch down, once per call; other names, or a null
        // third slot, do nothing, and the bundle is never read.
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    /**
     * Leaves all three slots null until they are assigned.
     */
    public AppChangeLogDao() {}

    /**
     * Inserts the rows in one transaction; a row with the same package and category replaces the
     * stored one. Built by AppsDatabase_Impl: first holds the database, second the insert adapter,
     * third the delete statement.
     */
    public void insertAll(AppChangeLogEntry... entries) {
        RoomDatabase database = (AppsDatabase_Impl) first;
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so an exception from the adapter rolls back the whole batch.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityAdapter) second).insert(entries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the rows detected before cutoff (exclusive).
     */
    public void deleteOlderThan(long cutoff) {
        RoomDatabase database = (AppsDatabase_Impl) first;
        database.assertNotSuspendingTransaction();
        SharedStatement statement = (SharedStatement) third;
        // The pooled statement is taken and bound before the transaction begins; the outer finally
        // returns it to the pool even if beginTransaction throws.
        SupportSQLiteStatement sqLiteStatement = statement.acquire();
        sqLiteStatement.bindLong(1, cutoff);
        try {
            database.beginTransaction();
            try {
                sqLiteStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(sqLiteStatement);
        }
    }
}
