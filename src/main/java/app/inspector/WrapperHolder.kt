/*
 * A holder with three untyped slots and an integer kind, where each constructor fills the slots
 * differently and each method casts them to the types it expects. In the styled-attribute form
 * that obtain builds (kind 10), slot one is a Context and slot two a TypedArray. The font, color
 * and drawable lookups read resource ids from that array and resolve them through the context, and
 * recycle2 must come after the last lookup. In the database form (kind 0), slot one is the
 * database, slot two an insert adapter and slot three a reusable statement, and these serve
 * getLatestSnapshot, insert and trim. Calling a method on a holder built for the other form fails
 * at its cast.
 */
package app.inspector

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.teldavo.appinspector.model.database.AppsDatabase_Impl
import app.room.EntityAdapter
import app.room.SharedStatement
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

class WrapperHolder {

    @JvmField
    var u5_value1: Any? = null

    @JvmField
    var u5_value2: Any? = null

    @JvmField
    var u5_value3: Any? = null

    /**
     * Only the constructors set this, and no method shown here reads it.
     */
    @JvmField
    var u5_kind: Int = 0

    constructor(kind: Int) {
        u5_kind = kind
    }

    constructor(context: Context, typedArray: TypedArray) {
        u5_kind = 10
        u5_value1 = context
        u5_value2 = typedArray
    }

    /**
     * Handler() binds to the calling thread's Looper, so this constructor throws on a thread that
     * has none.
     */
    constructor(provider: LifecycleOwner) {
        u5_kind = 7
        u5_value1 = LifecycleRegistry(provider)
        u5_value2 = Handler()
    }

    constructor(database: AppsDatabase_Impl) {
        u5_kind = 0
        u5_value1 = database
        u5_value2 = EntityAdapter(database, 10)
        u5_value3 = SharedStatement(database, 20)
    }

    /**
     * Lets a caller fill any slots under any kind, so the casts in the methods rely on that
     * caller.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Int) {
        u5_kind = kind
        u5_value1 = value1
        u5_value2 = value2
        u5_value3 = value3
    }

    @SuppressLint("RestrictedApi")
    fun createFromAsset(index: Int, style: Int, fontCallback: ResourcesCompat.FontCallback?): Typeface? {
        // A zero id means the attribute is missing or is not a resource reference, so the method
        // returns null without touching the context.
        val fontResourceId = (u5_value2 as TypedArray).getResourceId(index, 0)
        if (fontResourceId != 0) {
            // The TypedValue is created on the first call and then reused as scratch space for
            // every later getFont call.
            if (u5_value3 == null) u5_value3 = TypedValue()
            val value = u5_value3 as TypedValue
            val context = u5_value1 as Context

            if (!context.isRestricted) {
                return ResourcesCompat.getFont(context, fontResourceId, value, style, fontCallback)
            }
        }
        return null
    }

    @SuppressLint("RestrictedApi")
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = u5_value2 as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                // The AppCompat result is preferred. If it is null, or the attribute holds an
                // inline color with no resource id, the array's own value is returned instead.
                val list = AppCompatResources.getColorStateList(u5_value1 as Context, resourceId)

                if (list != null) {
                    return list
                }
            }
        }

        return typedArray.getColorStateList(index)
    }

    @SuppressLint("RestrictedApi")
    fun getDrawable(index: Int): Drawable? {
        val typedArray = u5_value2 as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                // Unlike the color lookup, a null from AppCompat is returned as is, with no
                // fallback to the array.
                return AppCompatResources.getDrawable(u5_value1 as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    fun getLatestSnapshot(): ReportSnapshotTable? {
        // Sorting by generated_at descending with a limit of one selects only the newest row, and
        // the query takes no bind arguments.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM report_snapshot_table ORDER BY generated_at DESC LIMIT 1", 0)

        val db = u5_value1 as AppsDatabase_Impl

        db.assertNotSuspendingTransaction()

        val query = androidx.room.util.query(db, statement, false, null)
        var value1: ReportSnapshotTable? = null

        try {
            // Each lookup throws if the column is missing, before any row is read, and the finally
            // block still closes the cursor.
            val generatedAtIndex =
                getColumnIndexOrThrow(query, "generated_at")
            val scoreIndex = getColumnIndexOrThrow(query, "score")
            val totalAppsIndex =
                getColumnIndexOrThrow(query, "total_apps")
            val reclaimableBytesIndex =
                getColumnIndexOrThrow(query, "reclaimable_bytes")
            val heavyUnusedCountIndex =
                getColumnIndexOrThrow(query, "heavy_unused_count")
            val dangerousCountIndex =
                getColumnIndexOrThrow(query, "dangerous_count")
            val staleCountIndex = getColumnIndexOrThrow(query, "stale_count")
            val oldSdkCountIndex = getColumnIndexOrThrow(query, "old_sdk_count")

            // On an empty table this block is skipped and null is returned.
            if (query.moveToFirst()) {
                value1 = ReportSnapshotTable(
                    query.getLong(generatedAtIndex),
                    query.getInt(scoreIndex),
                    query.getInt(totalAppsIndex),
                    query.getLong(reclaimableBytesIndex),
                    query.getInt(heavyUnusedCountIndex),
                    query.getInt(dangerousCountIndex),
                    query.getInt(staleCountIndex),
                    query.getInt(oldSdkCountIndex)
                )
            }
        } finally {
            query.close()
            statement.release()
        }
        return value1
    }

    // A snapshot with the same generated_at replaces the stored one.
    fun insert(snapshot: ReportSnapshotTable) {
        val db = u5_value1 as AppsDatabase_Impl
        db.assertNotSuspendingTransaction()
        // If the adapter throws, setTransactionSuccessful is never reached, so endTransaction
        // rolls the insert back.
        db.beginTransaction()
        try {
            (u5_value2 as EntityAdapter).insert(snapshot)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    // Keeps only the newest `keep` snapshots.
    fun trim(keep: Int) {
        val db = u5_value1 as AppsDatabase_Impl
        db.assertNotSuspendingTransaction()
        // The statement comes from a shared pool, so every acquire is matched by the release in
        // the outer finally, even when the transaction fails.
        val statement = u5_value3 as SharedStatement
        val sqLiteStatement = statement.acquire()
        // Binds keep to parameter 1; with keep = 5, the value 5 reaches the delete.
        sqLiteStatement.bindLong(1, keep.toLong())
        try {
            db.beginTransaction()
            try {
                sqLiteStatement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(sqLiteStatement)
        }
    }

    /**
     * After recycling, the array must not be read, so every lookup method above fails once this
     * has run.
     */
    @SuppressLint("RestrictedApi")
    fun recycle2() {
        (u5_value2 as TypedArray).recycle()
    }

    companion object {

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): WrapperHolder {
            // With 0 as the default style resource, only defStyleAttr supplies defaults. The
            // returned holder owns the array until recycle2 is called.
            return WrapperHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
