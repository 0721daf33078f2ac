/*
 * Reads and rewrites app_state_table through Room. getAll maps every row to an AppStateEntry.
 * insertAll writes rows through the kind-8 EntityAdapter, and deleteAll empties the table through
 * the kind-18 SharedStatement. replaceAll wraps both in one outer transaction, so the delete and
 * the insert commit together or not at all.
 */
package app.inspector;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.room.EntityAdapter;
import app.room.SharedStatement;

import com.teldavo.appinspector.model.database.AppsDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * The DAO of app_state_table, the change monitor's snapshot of the installed apps.
 */
public final class AppStateDao {
    public final AppsDatabase_Impl db;
    public final EntityAdapter insertAdapter;
    public final SharedStatement deleteAllStatement;

    public AppStateDao(AppsDatabase_Impl db) {
        this.db = db;
        this.insertAdapter = new EntityAdapter(db, 8);
        this.deleteAllStatement = new SharedStatement(db, 18);
    }

    /**
     * Builds one AppStateEntry per row, in cursor order, and an empty table gives an empty list.
     * Each column index is looked up by name once, and an absent column throws rather than reading
     * another field. The cursor and the pooled query are released in finally, even when mapping
     * throws.
     */
    public List<AppStateEntry> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM app_state_table", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int permSignatureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perm_signature");
            int sizeBytesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size_bytes");
            int grantedPermsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "granted_perms");
            int versionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
            ArrayList<AppStateEntry> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes perm_signature first, then version_code and size_bytes,
                // then the four strings, which is not the table's column order.
                list.add(new AppStateEntry(cursor.getInt(permSignatureIndex), cursor.getLong(versionCodeIndex),
                        cursor.getLong(sizeBytesIndex), cursor.getString(packageNameIndex), cursor.getString(appNameIndex),
                        cursor.getString(grantedPermsIndex), cursor.getString(versionNameIndex)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The whole list goes in one transaction, so a failure part-way stores none of it. A row whose
     * package_name is already stored replaces that row.
     */
    public void insertAll(List<AppStateEntry> entries) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(entries);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The statement is acquired outside the transaction and released in the outer finally, so it
     * returns for reuse even when the delete throws.
     */
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAllStatement.release(statement);
        }
    }

    /**
     * Replaces the whole snapshot in one transaction.
     */
    public void replaceAll(List<AppStateEntry> entries) {
        db.beginTransaction();
        try {
            // Both calls open nested transactions. If either ends without success, the outer
            // endTransaction rolls back everything, so a failed insert never leaves the table
            // emptied.
            deleteAll();
            insertAll(entries);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
