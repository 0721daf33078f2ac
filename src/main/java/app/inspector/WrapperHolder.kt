package app.inspector

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.internal.OutputPrefixUtil
import com.google.crypto.tink.util.Bytes
import com.teldavo.appinspector.model.database.AppsDatabase_Impl
import database.DatabaseAdapter
import database.DatabaseStatement
import document.PdfDocument
import document.PdfDocumentImpl
import kotlinx.coroutines.sync.Mutex
import page.ImageContent
import page.PageElement
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

/**
 * Holds up to three untyped slots whose meaning depends on u5_kind, which each constructor sets.
 * Every method casts the slots to the types its kind stores, so calling a method meant for another
 * kind throws ClassCastException.
 */
class WrapperHolder : W1.b_2 {

    @JvmField
    var u5_value1: Any? = null

    @JvmField
    var u5_value2: Any? = null

    @JvmField
    var u5_value3: Any? = null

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

    constructor(provider: LifecycleOwner) {
        u5_kind = 7
        u5_value1 = LifecycleRegistry(provider)
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one.
        u5_value2 = Handler()
    }

    constructor(database: AppsDatabase_Impl) {
        u5_kind = 0
        u5_value1 = database
        u5_value2 = DatabaseAdapter(database, 10)
        u5_value3 = DatabaseStatement(database, 20)
    }

    constructor(holder: O6.k) {
        u5_kind = 9
        u5_kind = 9
        u5_value1 = holder
        u5_value2 = Choreographer.getInstance()
        u5_value3 = androidx.databinding.e_2(1, this)
    }

    constructor(name: String) {
        u5_kind = 2
        val head = M1.e_2(3)
        // Both slots start on the same placeholder node, which toString skips.
        u5_value2 = head
        u5_value3 = head
        u5_value1 = name
    }

    constructor(value1: Any?, value2: Any?, value3: Any?, kind: Int) {
        u5_kind = kind
        u5_value1 = value1
        u5_value2 = value2
        u5_value3 = value3
    }

    constructor(pdfDocument: PdfDocument) {
        u5_kind = 1
        u5_value1 = pdfDocument
        u5_value2 = Collections.synchronizedMap(HashMap<Int, List<*>>())
        // Two mutexes stripe the per-page locks in getPageContent.
        u5_value3 = Array(2) { Mutex() }
    }

    @Throws(GeneralSecurityException::class)
    fun build(): AesGcmKey {
        val parameters = u5_value1 as AesGcmParameters?
        if (parameters != null) {
            val keyBytes = u5_value2 as O6.k?
            if (keyBytes != null) {
                val keySize = (keyBytes.b_3 as Bytes).size()
                // Size is checked before the ID rules, so a wrong-length key fails with "Key size
                // mismatch" even when the ID is also wrong.
                if (parameters.keySizeBytes != keySize) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val idRequirement = u5_value3 as Int?
                if (parameters.hasIdRequirement() && idRequirement == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!parameters.hasIdRequirement() && idRequirement != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val variant = parameters.variant
                val outputPrefix: Bytes
                if (variant == AesGcmParameters.Variant.NO_PREFIX) {
                    outputPrefix = OutputPrefixUtil.EMPTY_PREFIX
                } else if (variant == AesGcmParameters.Variant.CRUNCHY) {
                    // The non-null assertion relies on the checks above: a prefix variant with an
                    // ID requirement already threw if the ID was missing.
                    outputPrefix = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement!!)
                } else {
                    if (variant != AesGcmParameters.Variant.TINK) {
                        throw IllegalStateException("Unknown AesGcmParameters.Variant: " + parameters.variant)
                    }
                    outputPrefix = OutputPrefixUtil.getTinkOutputPrefix(idRequirement!!)
                }
                return AesGcmKey(parameters, keyBytes, outputPrefix, idRequirement)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    // Returns the drawable only if the drawable manager already knows the resource.
    @SuppressLint("RestrictedApi")
    fun getCachedDrawable(index: Int): Drawable? {
        val typedArray = u5_value2 as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val context = u5_value1 as Context
                return AppCompatDrawableManager.get().getDrawable(context, resourceId, true)
            }
        }
        return null
    }

    @SuppressLint("RestrictedApi")
    fun createFromAsset(index: Int, style: Int, fontCallback: ResourcesCompat.FontCallback?): Typeface? {
        val fontResourceId = (u5_value2 as TypedArray).getResourceId(index, 0)
        if (fontResourceId != 0) {
            // One TypedValue is created on first use and reused by later calls.
            if (u5_value3 == null) u5_value3 = TypedValue()
            val value = u5_value3 as TypedValue
            val context = u5_value1 as Context

            // A restricted context cannot load the font, so null is returned just as for a missing
            // resource.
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
                val list = AppCompatResources.getColorStateList(u5_value1 as Context, resourceId)

                if (list != null) {
                    return list
                }
            }
        }

        // Falls back to the array's own value when there is no resource ID or AppCompat returns
        // null, for example an inline color literal.
        return typedArray.getColorStateList(index)
    }

    @SuppressLint("RestrictedApi")
    fun getDrawable(index: Int): Drawable? {
        val typedArray = u5_value2 as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(u5_value1 as Context, resourceId)
            }
        }
        // Same fallback as for color lists, used when the attribute holds no resource reference.
        return typedArray.getDrawable(index)
    }

    fun getLatestSnapshot(): ReportSnapshotTable? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM report_snapshot_table ORDER BY generated_at DESC LIMIT 1", 0)

        val db = u5_value1 as AppsDatabase_Impl

        // Room rejects this blocking query inside a suspending transaction.
        db.assertNotSuspendingTransaction()

        val query = DBUtil.query(db, statement, false, null)
        var value1: ReportSnapshotTable? = null

        try {
            // Column indices are resolved before moveToFirst, so a missing column throws even when
            // the table is empty.
            val generatedAtIndex =
                CursorUtil.getColumnIndexOrThrow(query, "generated_at")
            val scoreIndex = CursorUtil.getColumnIndexOrThrow(query, "score")
            val totalAppsIndex =
                CursorUtil.getColumnIndexOrThrow(query, "total_apps")
            val reclaimableBytesIndex =
                CursorUtil.getColumnIndexOrThrow(query, "reclaimable_bytes")
            val heavyUnusedCountIndex =
                CursorUtil.getColumnIndexOrThrow(query, "heavy_unused_count")
            val dangerousCountIndex =
                CursorUtil.getColumnIndexOrThrow(query, "dangerous_count")
            val staleCountIndex = CursorUtil.getColumnIndexOrThrow(query, "stale_count")
            val oldSdkCountIndex = CursorUtil.getColumnIndexOrThrow(query, "old_sdk_count")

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
            // Closes the cursor and returns the statement to Room's pool, even if reading a column
            // throws.
            query.close()
            statement.release()
        }
        // Null when the table has no rows. Otherwise this is the row with the greatest
        // generated_at.
        return value1
    }

    // Results are cached per page; each page is guarded by one of the locks.
    @Suppress("UNCHECKED_CAST")
    suspend fun getPageContent(pageNumber: Int): List<*> {
        val cache = u5_value2 as MutableMap<Int, List<*>>
        val cached = cache[pageNumber]
        // The lookup outside the lock relies on the map being synchronized. A hit skips locking
        // entirely.
        if (cached != null) {
            return cached
        }
        val locks = u5_value3 as Array<Mutex>
        // Pages share two locks by parity: page 5 uses lock 1 and page 4 lock 0. The abs keeps
        // negative pages in range, since -3 % 2 is -1.
        val lock = locks[Math.abs(pageNumber % locks.size)]
        lock.lock()
        try {
            // Checked again under the lock so that a caller who waited does not load the same page
            // a second time.
            if (cache[pageNumber] == null) {
                val elements = try {
                    (u5_value1 as PdfDocumentImpl).getPageElements(pageNumber, 1L) as List<*>
                } catch (e: RemoteException) {
                    val message = e.message
                    if (message != null && message.contains("unimplemented", ignoreCase = true)) {
                        // These failures return an empty list without caching it, so the next call
                        // for this page tries again. Any other RemoteException propagates.
                        return emptyList<Any>()
                    }
                    if (e !is DeadObjectException) {
                        throw e
                    }
                    return emptyList<Any>()
                }
                val result = ArrayList<Any>()
                for (element in elements) {
                    if ((element as PageElement).content !is ImageContent) {
                        continue
                    }
                    // Image content needs an OCR provider, and none is available.
                    throw NullPointerException()
                }
                cache[pageNumber] = result
            }
            return cache[pageNumber] ?: emptyList<Any>()
        } finally {
            lock.unlock()
        }
    }

    override fun get(): Any {
        // Each call resolves both providers again and builds a new instance.
        val context = (u5_value1 as O6.k).b_3 as Context
        val store = (u5_value2 as d6.a_2).get() as b2.d_2
        val config = (u5_value3 as b.i5_2).get() as a2.b_2
        return a2.d_2(context, store, config)
    }

    fun observe(event: Lifecycle.Event) {
        val previous = u5_value3 as ServiceLifecycleDispatcher.DispatchRunnable?
        previous?.run()

        val runnable = ServiceLifecycleDispatcher.DispatchRunnable(u5_value1 as LifecycleRegistry, event)

        u5_value3 = runnable

        (u5_value2 as Handler).postAtFrontOfQueue(runnable)
    }

    @SuppressLint("RestrictedApi")
    fun recycle2() {
        (u5_value2 as TypedArray).recycle()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only kind 8 can be cloned. The copy clones every list item instead of sharing it.
        when (u5_kind) {
            8 -> {
                val copy = (u5_value1 as com.google.android.gms.internal.measurement.c_2).clone()
                    as com.google.android.gms.internal.measurement.c_2
                val result = WrapperHolder(8)
                result.u5_value1 = copy
                result.u5_value2 = copy.clone() as com.google.android.gms.internal.measurement.c_2
                result.u5_value3 = ArrayList<com.google.android.gms.internal.measurement.c_2>()
                for (item in u5_value3 as ArrayList<com.google.android.gms.internal.measurement.c_2>) {
                    (result.u5_value3 as ArrayList<com.google.android.gms.internal.measurement.c_2>)
                        .add(item.clone() as com.google.android.gms.internal.measurement.c_2)
                }
                return result
            }
            else -> throw CloneNotSupportedException()
        }
    }

    override fun toString(): String {
        when (u5_kind) {
            2 -> {
                val builder = StringBuilder(32)
                builder.append(u5_value1 as String)
                builder.append('{')
                // The node in u5_value2 is a placeholder. Printing starts with its successor.
                var holder = (u5_value2 as M1.e_2).c as M1.e_2?
                var separator = ""
                while (holder != null) {
                    val value = holder.b
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Let deepToString format the array, then strip the outer brackets.
                        val text = Arrays.deepToString(arrayOf(value))
                        // For a value [1, 2], the text is "[[1, 2]]", and this appends "[1, 2]".
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.c as M1.e_2?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): WrapperHolder {
            // Passes 0 for defStyleRes, so only defStyleAttr and the theme supply defaults. The
            // caller owns the TypedArray and frees it through recycle2.
            return WrapperHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }
}
