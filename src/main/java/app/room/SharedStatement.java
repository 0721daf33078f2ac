/*
 * Reusable Room delete statements, chosen by kind. SharedSQLiteStatement compiles the query once
 * and lends it out through acquire and release. Kinds 17 and 20 each have one placeholder that the
 * caller binds before executing. For kind 20, binding 5 with 7 snapshots stored deletes the 2
 * oldest.
 */
package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The delete statements of the four DAOs in one class; kind picks the statement: 17 change-log
 * rows older than ?, 18 all app states, 19 all cached apps, 20 all but the ? newest snapshots.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 17:
                return "DELETE FROM app_change_log_table WHERE detected_at < ?";
            case 18:
                return "DELETE FROM app_state_table";
            case 19:
                return "DELETE FROM apps_info_table";
            default:
                return "DELETE FROM report_snapshot_table WHERE generated_at NOT IN (SELECT generated_at FROM report_snapshot_table ORDER BY generated_at DESC LIMIT ?)";
        }
    }
}
