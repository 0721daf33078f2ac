/*
 * Static helpers for exporting scanned apps and writing size-prefixed fields to an Android Parcel,
 * plus small checks and value clamps. App lists are filtered and sorted from AppScan timestamps
 * and sizes, while ExportableApp rows are turned into CSV, JSON or labelled text by reading each
 * AppField's extracted AppValue. Each of the three export formats converts values in its own way:
 * quoted CSV cells, raw JSON values, or readable text with Yes/No and sized bytes. The Parcel
 * writers use a fixed call order: beginSizeHeader writes a placeholder and returns the payload
 * start, the payload is written, then finishSizeHeader patches the placeholder with the payload
 * length. The only shared mutable state is the nullable static uiModeManager.
 */
package app.util3

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.Window
import app.analysis.model.AppScan
import app.export.AppListCallback
import app.export2.AppField
import app.export2.AppValue
import app.export2.BoolValue
import app.export2.BytesValue
import app.export2.DateMillisValue
import app.export2.EmptyValue
import app.export2.ExportableApp
import app.export2.ItemsValue
import app.export2.NumValue
import app.export2.StrValue
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

abstract class Helpers {
    abstract fun readFrom(buffer: ByteArray, offset: Int, count: Int): Int
    abstract fun decode(data: ByteArray, offset: Int, count: Int): String

    companion object {
        /**
         * Mutable static shared by every caller; it stays null until something assigns it.
         */
        var uiModeManager: android.app.UiModeManager? = null
        /**
         * The comparison is exact and case-sensitive, so "get" or "head" count as having a body.
         */
        fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * From API 30 the work goes to Window.setDecorFitsSystemWindows. Below that, the three
         * layout flags on the decor view are cleared when the decor fits the system windows and set
         * otherwise. The and/or masks leave every other visibility flag as it was.
         */
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(decorFitsSystemWindows)
            } else {
                @Suppress("DEPRECATION")
                window.decorView.let {
                    it.systemUiVisibility = if (decorFitsSystemWindows) {
                        it.systemUiVisibility and (
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            ).inv()
                    } else {
                        it.systemUiVisibility or (
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )
                    }
                }
            }
        }

        /**
         * Keeps non-system apps whose positive lastUpdateTime is at least staleMs old; zero or
         * negative times are dropped. For example, with now 10_000 and staleMs 3_000, an update at
         * 7_000 is kept because the gap equals the threshold. The newest update comes first.
         */
        @JvmStatic
        fun filterStale(
            apps: List<AppScan>,
            now: Long,
            staleMs: Long,
        ): List<AppScan> = apps.filter { app ->
            !app.isSystem && app.lastUpdateTime.let { it > 0 && now - it >= staleMs }
        }.sortedByDescending { it.lastUpdateTime }

        /**
         * Keeps the range's ends and direction but replaces the step size. For example, 10 downTo
         * 1 with step 3 becomes fromClosedRange(10, 1, -3), which gives 10, 7, 4, 1. A zero or
         * negative step throws IllegalArgumentException.
         */
        fun withStep(step: Int, range: IntRange): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return IntProgression.fromClosedRange(
                range.first,
                range.last,
                if (range.step > 0) step else -step,
            )
        }

        /**
         * Writes one header row, then one row per app with cells in field order, and every row
         * ends with a newline. Headers are written as they are, while each value cell goes through
         * toCsvCell quoting. An empty app list yields only the header row.
         */
        @JvmStatic
        fun buildCsv(fields: List<AppField>, apps: List<ExportableApp>): String {
            val sb = StringBuilder()
            sb.append(fields.joinToString(",") { it.header }).append('\n')
            apps.forEach { app ->
                sb.append(
                    fields.joinToString(",") { f ->
                        f.extract(app).toCsvCell()
                    },
                ).append('\n')
            }
            return sb.toString()
        }

        /**
         * Each app becomes an object keyed by AppField.key, and the rows are wrapped with the app
         * count and generatedAt. The result is indented by two spaces. If two fields share a key,
         * JSONObject.put keeps the later field's value.
         */
        @JvmStatic
        fun toJsonReport(
            fields: List<AppField>,
            apps: List<ExportableApp>,
            generatedAt: String,
        ): String {
            val arr = org.json.JSONArray()
            apps.forEach { app ->
                val obj = org.json.JSONObject()
                fields.forEach { f -> obj.put(f.key, f.extract(app).toJsonValue()) }
                arr.put(obj)
            }
            return org.json.JSONObject()
                .put("count", apps.size)
                .put("generated", generatedAt)
                .put("apps", arr)
                .toString(2)
        }

        /**
         * Each app gets its own block, with blank lines between blocks. The heading is appName, or
         * packageName when the name is null or blank. The indented lines below use the label
         * callback for the field's text.
         */
        @JvmStatic
        fun buildTextReport(
            fields: List<AppField>,
            apps: List<ExportableApp>,
            label: AppListCallback,
        ): String {
            val sb = StringBuilder()
            apps.forEachIndexed { index, app ->
                if (index > 0) {
                    sb.append('\n')
                }
                sb.append(app.appName?.takeUnless { it.isBlank() } ?: app.packageName).append('\n')
                fields.forEach f@{ f ->
                    if (f == AppField.APP_NAME) {
                        return@f
                    }
                    val value = valueToString(f.extract(app))
                    // Fields whose valueToString is empty, such as EmptyValue, leave no line at
                    // all.
                    if (value.isEmpty()) {
                        return@f
                    }
                    sb.append("  ").append(label(f)).append(": ").append(value).append('\n')
                }
            }
            return sb.toString()
        }

        /**
         * For an exclusive end, rangeUntil(3, 3) gives 3..2, which is empty.
         */
        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            // At Int.MIN_VALUE, endExclusive - 1 would wrap around to Int.MAX_VALUE, so an empty
            // range is returned instead.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1)
        }

        /**
         * A null value writes nothing, not even the header, so the field is absent from the
         * parcel. The flags argument becomes the field id in beginSizeHeader.
         */
        fun writeBundle(dest: Parcel, flags: Int, value: Bundle?) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeBundle(value)
                finishSizeHeader(dest, start)
            }
        }

        /**
         * Follows the same header, payload and size-patch order as writeBundle. A null binder
         * leaves no trace.
         */
        fun writeBinder(dest: Parcel, flags: Int, value: IBinder?) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeStrongBinder(value)
                finishSizeHeader(dest, start)
            }
        }

        /**
         * The value writes itself with parcelableFlags, while flags only serves as the header id.
         */
        fun <T : Parcelable?> writeParcelable(
            dest: Parcel,
            flags: Int,
            value: T,
            parcelableFlags: Int,
        ) {
            if (value != null) {
                val sizeHeader = beginSizeHeader(dest, flags)
                value.writeToParcel(dest, parcelableFlags)
                finishSizeHeader(dest, sizeHeader)
            }
        }

        fun writeString(dest: Parcel, flags: Int, value: String?) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeString(value)
                finishSizeHeader(dest, start)
            }
        }

        /**
         * The layout is the element count, then for each element either 0 for null, or a byte
         * length followed by that element's data.
         */
        fun writeParcelableArray(
            dest: Parcel,
            flags: Int,
            value: Array<out Parcelable?>?,
            parcelableFlags: Int,
        ) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeInt(value.size)
                for (i in value.indices) {
                    val obj = value[i]
                    if (obj == null) {
                        dest.writeInt(0)
                    } else {
                        // Each element is preceded by a presence flag that is then overwritten with its size.
                        val offset = dest.dataPosition()
                        dest.writeInt(1)
                        val dataPosition = dest.dataPosition()
                        obj.writeToParcel(dest, parcelableFlags)
                        val dataPosition2 = dest.dataPosition()
                        // Rewinds to the slot written as 1 and overwrites it with the element's
                        // byte length. For example, 12 bytes of data store 12. The writer then
                        // returns to the end of the data.
                        dest.setDataPosition(offset)
                        dest.writeInt(dataPosition2 - dataPosition)
                        dest.setDataPosition(dataPosition2)
                    }
                }
                finishSizeHeader(dest, start)
            }
        }

        /**
         * Uses the same layout as writeParcelableArray, but each element is written with flags 0
         * because this method has no flags parameter.
         */
        fun writeParcelableList(
            dest: Parcel,
            flags: Int,
            value: List<Parcelable?>?,
        ) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                val size = value.size
                dest.writeInt(size)
                for (i in 0 until size) {
                    val obj = value[i]
                    if (obj == null) {
                        dest.writeInt(0)
                    } else {
                        val offset = dest.dataPosition()
                        dest.writeInt(1)
                        val dataPosition = dest.dataPosition()
                        obj.writeToParcel(dest, 0)
                        val dataPosition2 = dest.dataPosition()
                        dest.setDataPosition(offset)
                        dest.writeInt(dataPosition2 - dataPosition)
                        dest.setDataPosition(dataPosition2)
                    }
                }
                finishSizeHeader(dest, start)
            }
        }

        fun writeHeader(dest: Parcel, flags: Int, typeId: Int) {
            // Puts flags in the low 16 bits and typeId in the high bits. For example, flags 5 and
            // typeId 2 give 0x00020005. Flags of 65536 or more would overlap typeId.
            dest.writeInt(flags or (typeId shl 16))
        }

        // Writes the field id with a placeholder size and returns where the payload starts.
        fun beginSizeHeader(dest: Parcel, headerId: Int): Int {
            // ORing with -0x10000 sets all upper 16 bits, so id 3 is written as 0xFFFF0003.
            dest.writeInt(headerId or -0x10000)
            dest.writeInt(0)
            // The returned position is right after the zero placeholder, which finishSizeHeader
            // needs in order to find it at offset - 4.
            return dest.dataPosition()
        }

        // Goes back and fills in the payload size written as a placeholder by beginSizeHeader.
        fun finishSizeHeader(dest: Parcel, offset: Int) {
            val dataPosition = dest.dataPosition()
            // For example, if the payload starts at 12 and ends at 40, the placeholder at 8
            // receives 28. The position is then restored to 40 so writing can continue.
            dest.setDataPosition(offset - 4)
            dest.writeInt(dataPosition - offset)
            dest.setDataPosition(dataPosition)
        }

        /**
         * When a transform is given, it wins. Without one, a null element goes through the
         * CharSequence overload, which appends the text "null".
         */
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        /**
         * Dates use dd-MM-yyyy in the default time zone, bytes stay a raw number and items are
         * joined with ';'.
         */
        private inline fun AppValue.toCsvCell(): String {
            val text = when (this) {
                is EmptyValue -> ""
                is StrValue -> value
                is NumValue -> value.toString()
                is BoolValue -> if (value) "true" else "false"
                is DateMillisValue -> SimpleDateFormat("dd-MM-yyyy", Locale.US).format(java.util.Date(value))
                is BytesValue -> value.toString()
                is ItemsValue -> value.joinToString(";")
                else -> ""
            }
            // Every cell is quoted, and inner quotes are doubled. For example, He said "hi"
            // becomes "He said ""hi""".
            return "\"${text.replace("\"", "\"\"")}\""
        }

        /**
         * Empty values map to JSONObject.NULL, so the key still appears with null, since put with
         * a plain null would drop the key. Dates stay as epoch millis and bytes as raw counts,
         * unlike the CSV and text forms.
         */
        private inline fun AppValue.toJsonValue(): Any = when (this) {
            is EmptyValue -> org.json.JSONObject.NULL
            is StrValue -> value
            is NumValue -> value
            is BoolValue -> value
            is DateMillisValue -> value
            is BytesValue -> value
            is ItemsValue -> org.json.JSONArray(value)
            else -> org.json.JSONObject.NULL
        }

        @JvmStatic
        fun scanFlags(scan: AppScan): Int {
            var score = 0
            if (scan.ignoresBatteryOptimization) score += 2
            if (scan.usesBackgroundLocation) score += 2
            if (scan.autoStartsOnBoot) score += 1
            if (scan.hasForegroundService) score += 1
            return score
        }

        /**
         * Returns null when there is no handler. Proxy.newProxyInstance throws
         * IllegalArgumentException if iface is not an interface.
         */
        fun <T : Any> newProxy(iface: Class<T>, handler: InvocationHandler?): T? {
            if (handler == null) return null
            return iface.cast(
                Proxy.newProxyInstance(
                    Helpers::class.java.classLoader,
                    arrayOf(iface),
                    handler,
                ),
            )
        }

        /**
         * The key is checked first, so when both are null the error names the key.
         */
        fun checkEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        fun checkNonNegative(value: Int, name: String) {
            require(
                value >= 0,
            ) { "$name cannot be negative but was: $value" }
        }

        /**
         * Only printable ASCII from 0x21 to 0x7E is accepted, so spaces, tabs, control and
         * non-ASCII characters throw. The message reports the offending code and index.
         */
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val s = name[i]
                require(
                    s in 0x21.toChar()..0x7E.toChar(),
                ) { String.format("Unexpected char %#04x at %d in header name: %s", s.code, i, name) }
            }
        }

        /**
         * Unlike names, values may contain spaces and tabs and may be empty. The error message
         * starts with the whole value.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val s = value[i]
                require(
                    s == '\t' || s in ' '..0x7E.toChar(),
                ) { "$value: " + String.format("Unexpected char %#04x at %d in %s value", s.code, i, name) }
            }
        }

        /**
         * Equal bounds return that bound. A NaN number fails both comparisons and comes back as
         * NaN.
         */
        fun coerceInFloat(
            number: Float,
            minimumValue: Float,
            maximumValue: Float,
        ): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (number < minimumValue) return minimumValue
            if (number > maximumValue) return maximumValue
            return number.toFloat()
        }

        fun coerceInInt(
            number: Int,
            minimumValue: Int,
            maximumValue: Int,
        ): Int {
            // For example, coerceInInt(15, 0, 10) returns 10 and coerceInInt(-3, 0, 10) returns 0.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (number < minimumValue) return minimumValue
            if (number > maximumValue) return maximumValue
            return number.toInt()
        }

        fun coerceInIntRange(number: Int, range: IntRange): Int {
            // Clamps against first and last only; an empty range such as 5..4 throws.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            if (number < range.first) return range.first
            if (number > range.last) return range.last
            return number.toInt()
        }

        fun coerceInLong(
            number: Long,
            minimumValue: Long,
            maximumValue: Long,
        ): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (number < minimumValue) return minimumValue
            if (number > maximumValue) return maximumValue
            return number.toLong()
        }

        fun coerceInLongRange(number: Long, range: LongRange): Long {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            if (number < range.first) return range.first
            if (number > range.last) return range.last
            return number.toLong()
        }

        fun resourceNameOf(context: android.content.Context, resId: Int): String {
            // Ids without a package byte cannot be looked up as resources.
            if (resId <= 16777215) {
                return resId.toString()
            }
            return try {
                // getResourceName returns the package:type/entry form. An id with no matching
                // resource falls back to its decimal text.
                context.resources.getResourceName(resId)
            } catch (e: android.content.res.Resources.NotFoundException) {
                resId.toString()
            }
        }

        /**
         * A null totalBytes counts as 0, so such apps pass only when minBytes is 0 or less. A null
         * lastUsed counts as unused. For example, with now 100_000 and unusedMs 50_000, a lastUsed
         * of 60_000 is dropped because only 40_000 has passed. Results run from largest to
         * smallest, with null sizes last.
         */
        @JvmStatic
        fun filterHeavyUnused(
            apps: List<AppScan>,
            now: Long,
            minBytes: Long,
            unusedMs: Long,
        ): List<AppScan> = apps
            .filter { app ->
                (app.totalBytes ?: 0L) >= minBytes &&
                    (app.lastUsed == null || now - app.lastUsed >= unusedMs)
            }
            .sortedByDescending { it.totalBytes }

        /**
         * Uses 1024-based units with one decimal in US format, so 1536 gives "1.5 KB" and 1023
         * gives "1023 B". 1_048_575 is just under 1024 KB and prints as "1024.0 KB". Negative
         * counts fall into the byte case.
         */
        fun formatSize(bytes: Long): String = when {
            bytes < 1024L -> "$bytes B"
            bytes / 1024.0 < 1024 -> "%.1f KB".format(Locale.US, bytes / 1024.0)
            bytes / 1024.0 / 1024.0 < 1024 -> "%.1f MB".format(Locale.US, bytes / 1024.0 / 1024.0)
            else -> "%.1f GB".format(Locale.US, bytes / 1024.0 / 1024.0 / 1024.0)
        }

        @JvmStatic
        fun valueToString(value: AppValue): String = when (value) {
            is EmptyValue -> ""
            is StrValue -> value.value
            is NumValue -> value.value.toString()
            is BoolValue -> if (value.value) "Yes" else "No"
            is DateMillisValue -> SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(value.value))
            is BytesValue -> formatSize(value.value)
            is ItemsValue -> value.value.joinToString(", ")
            else -> ""
        }

    }
}
