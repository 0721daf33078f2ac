package app.util3

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.view.Window
import R.d0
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

/**
 * Holds shared helpers as companion members. The two abstract members are not used by any
 * companion code.
 */
abstract class Helpers {
    abstract fun readFrom(buffer: ByteArray, offset: Int, count: Int): Int
    abstract fun decode(data: ByteArray, offset: Int, count: Int): String

    companion object {
        var uiModeManager: android.app.UiModeManager? = null
        /**
         * The comparison is case-sensitive, so only the exact upper-case "GET" and "HEAD" count as
         * bodiless. Every other method, including lower-case "get", returns true.
         */
        fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
        /**
         * From API 30 the work goes to d0.a. Below that, the three layout flags on the decor view
         * are cleared for light bars and set otherwise. The and/or masks leave every other
         * visibility flag as it was.
         */
        fun setLightStatusBars(window: Window, lightStatusBars: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                d0.a(window, lightStatusBars)
            } else {
                @Suppress("DEPRECATION")
                window.decorView.let {
                    it.systemUiVisibility = if (lightStatusBars) {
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
         * Drops system apps and any lastUpdateTime of 0 or less, then sorts newest first. With now
         * = 100000 and a horizon of 60000, an update at 30000 is kept because 70000 >= 60000.
         */
        fun filterExpired(
            apps: List<AppScan>,
            now: Long,
            noOpenHorizonMs: Long,
        ): List<AppScan> = apps.filter { app ->
            !app.isSystem && app.lastUpdateTime.let { it > 0 && now - it >= noOpenHorizonMs }
        }.sortedByDescending { it.lastUpdateTime }

        /**
         * Keeps the direction of range and replaces only its step size. For 10 downTo 1 with step
         * 3 the result is 10, 7, 4, 1. For 1..10 with step 4 the last element becomes 9.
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
         * The header row is written unquoted, while every data cell is quoted. An empty apps list
         * gives just the header line.
         */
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

        fun toJsonReport(
            fields: List<AppField>,
            apps: List<ExportableApp>,
            generatedAt: String,
        ): String {
            val arr = org.json.JSONArray()
            apps.forEach { app ->
                val obj = org.json.JSONObject()
                // EmptyValue becomes JSONObject.NULL so the key still appears. Putting a plain
                // null would remove the key from the object instead.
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
         * Each app gets its name, or its package name when the name is null or blank, followed by
         * indented label/value lines. Apps are separated by a blank line.
         */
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
                    if (value.isEmpty()) {
                        return@f
                    }
                    sb.append("  ").append(label(f)).append(": ").append(value).append('\n')
                }
            }
            return sb.toString()
        }

        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            // Without this check, endExclusive - 1 would wrap to Int.MAX_VALUE and produce a huge
            // range instead of an empty one.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1)
        }

        /**
         * A null or empty list completes at once with null. A null element throws before any
         * listener is attached, so no task is partly wired up.
         */
        fun whenAll(tasks: List<L2.q_2?>?): L2.q_2 {
            if (tasks == null || tasks.isEmpty()) {
                return completedTask(null)
            }
            for (task in tasks) {
                if (task == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            val result = L2.q_2()
            val countDownLatch = L2.j(tasks.size, result)
            for (task in tasks) {
                val executorForListener = L2.i_2.b
                val successListener = L2.m_2(executorForListener, countDownLatch as L2.e_2)
                // The same latch object is attached three times, once per listener interface, and
                // each attachment is followed by task.k().
                task!!.b.apply {
                    f(successListener)
                    task.k()
                    f(L2.m_2(executorForListener, countDownLatch as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, countDownLatch as L2.b_2))
                    task.k()
                }
            }
            return result
        }

        /**
         * When value is null nothing is written at all, not even a header, so the field is simply
         * absent. The same holds for the other write* helpers.
         */
        fun writeBundle(dest: Parcel, flags: Int, value: Bundle?) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeBundle(value)
                finishSizeHeader(dest, start)
            }
        }

        fun writeBinder(dest: Parcel, flags: Int, value: IBinder?) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                dest.writeStrongBinder(value)
                finishSizeHeader(dest, start)
            }
        }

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

        fun writeParcelableArray(
            dest: Parcel,
            flags: Int,
            value: Array<out Parcelable?>?,
            parcelableFlags: Int,
        ) {
            if (value != null) {
                val start = beginSizeHeader(dest, flags)
                // The element count comes first. Each element then starts with a 0 for null or
                // with its byte size.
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
                        dest.setDataPosition(offset)
                        dest.writeInt(dataPosition2 - dataPosition)
                        dest.setDataPosition(dataPosition2)
                    }
                }
                finishSizeHeader(dest, start)
            }
        }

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
                        // List elements are always written with flags 0, whatever the caller
                        // passes in flags.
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

        /**
         * The checks run in order: e() returns c(), then the d flag gives CancellationException,
         * and otherwise b() is wrapped in ExecutionException.
         */
        fun getTaskResult(task: L2.q_2): Any? = if (task.e()) {
            task.c()
        } else {
            if (task.d) {
                throw java.util.concurrent.CancellationException("Task is already canceled")
            }
            throw java.util.concurrent.ExecutionException(task.b())
        }

        fun writeHeader(dest: Parcel, flags: Int, typeId: Int) {
            // The flags go in the low 16 bits and typeId in the high 16 bits. For example, flags 3
            // with typeId 5 gives 0x00050003. Flags wider than 16 bits would overlap typeId.
            dest.writeInt(flags or (typeId shl 16))
        }

        // Writes the field id with a placeholder size and returns where the payload starts.
        fun beginSizeHeader(dest: Parcel, headerId: Int): Int {
            // OR with -0x10000 sets all upper 16 bits. Only the low 16 bits of headerId survive,
            // so ids must fit in 16 bits.
            dest.writeInt(headerId or -0x10000)
            dest.writeInt(0)
            return dest.dataPosition()
        }

        // Goes back and fills in the payload size written as a placeholder by beginSizeHeader.
        fun finishSizeHeader(dest: Parcel, offset: Int) {
            val dataPosition = dest.dataPosition()
            // The placeholder int sits just before offset. If the payload starts at 108 and ends
            // at 140, the value 32 is written at 104. The position is then restored to 140.
            dest.setDataPosition(offset - 4)
            dest.writeInt(dataPosition - offset)
            dest.setDataPosition(dataPosition)
        }

        suspend fun invokeAllSuspend(
            migrations: List<*>,
            api: e0.z_2,
        ) {
            val list: MutableList<suspend () -> Unit> = mutableListOf()
            api.a(e0.g(migrations, list, null))

            // Run every collected block; the first failure is rethrown with later ones suppressed.
            var failure: Throwable? = null
            list.forEach {
                try {
                    it.invoke()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure!!.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        private inline fun AppValue.toCsvCell(): String {
            val text = when (this) {
                is EmptyValue -> ""
                is StrValue -> value
                is NumValue -> value.toString()
                is BoolValue -> if (value) "true" else "false"
                is DateMillisValue -> SimpleDateFormat("dd-MM-yyyy", Locale.US).format(java.util.Date(value))
                is BytesValue -> value.toString()
                is ItemsValue -> value.joinToString(";")
            }
            // Embedded quotes are doubled, so He said "hi" becomes "He said ""hi""".
            return "\"${text.replace("\"", "\"\"")}\""
        }

        private inline fun AppValue.toJsonValue(): Any = when (this) {
            is EmptyValue -> org.json.JSONObject.NULL
            is StrValue -> value
            is NumValue -> value
            is BoolValue -> value
            is DateMillisValue -> value
            is BytesValue -> value
            is ItemsValue -> org.json.JSONArray(value)
        }

        fun asFuture(job: D6.K_2): w.k = a.a_2.m(B1.o_2(17, job))

        fun awaitBlocking(task: L2.q_2): Any? {
            // Blocking here would stall the thread that has to deliver the result. The same
            // applies to the named handler thread below.
            r2.r_2.g("Must not be called on the main application thread")
            Looper.myLooper()?.let {
                if (it.thread.name == "GoogleApiHandler") {
                    throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
                }
            }
            if (task.d()) {
                return getTaskResult(task)
            } else {
                val asyncResult = A2.j(22)
                val executorForListener = L2.i_2.b
                task.b.apply {
                    f(L2.m_2(executorForListener, asyncResult as L2.e_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.b_2))
                    task.k()
                }
                (asyncResult.b_3 as CountDownLatch).await()
                return getTaskResult(task)
            }
        }

        fun awaitBlockingWithTimeout(task: L2.q_2): Any? {
            val timeUnit = TimeUnit.MILLISECONDS
            r2.r_2.g("Must not be called on the main application thread")
            Looper.myLooper()?.let {
                if (it.thread.name == "GoogleApiHandler") {
                    throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
                }
            }
            r2.r_2.i(task, "Task must not be null")
            r2.r_2.i(timeUnit, "TimeUnit must not be null")
            if (task.d()) {
                return getTaskResult(task)
            } else {
                val asyncResult = A2.j(22)
                val executorForListener = L2.i_2.b
                task.b.apply {
                    f(L2.m_2(executorForListener, asyncResult as L2.e_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.d_2))
                    task.k()
                    f(L2.m_2(executorForListener, asyncResult as L2.b_2))
                    task.k()
                }
                // The wait is capped at 30000 ms, that is 30 s. Expiry throws TimeoutException
                // instead of returning.
                if ((asyncResult.b_3 as CountDownLatch).await(30000L, timeUnit)) {
                    return getTaskResult(task)
                } else {
                    throw java.util.concurrent.TimeoutException("Timed out waiting for Task")
                }
            }
        }

        // Waits for the earliest queued node to time out; returns the head when idle long enough, else null.
        fun takeFromPool(): b7.d_2? {
            val previous = b7.d_2.j!!
            val next = previous.f
            if (next == null) {
                val waitStart = System.nanoTime()
                (b7.d_2::class.java as java.lang.Object).wait(b7.d_2.h)
                // The head is re-read because wait can return early, and the queue may have
                // changed while the monitor was released.
                if (b7.d_2.j!!.f == null &&
                    System.nanoTime() - waitStart >= b7.d_2.i
                ) {
                    return b7.d_2.j
                }
                return null
            }
            val waitNanos = next.g - System.nanoTime()
            if (waitNanos > 0L) {
                // The remainder is split for wait(millis, nanos). For example, 2500000 ns becomes
                // 2 ms plus 500000 ns. Returning null makes the caller check the queue again.
                val waitMillis = waitNanos / 1000000L
                (b7.d_2::class.java as java.lang.Object).wait(waitMillis, (waitNanos - 1000000L * waitMillis).toInt())
                return null
            } else {
                // The expired node is unlinked from the head before it is returned.
                b7.d_2.j!!.f = next.f
                next.f = null
                return next
            }
        }

        /**
         * Returns a weighted sum from 0 to 6. Battery-optimization exemption and background
         * location count 2 each; boot start and foreground service count 1 each.
         */
        fun scanFlags(scan: AppScan): Int {
            var score = 0
            if (scan.ignoresBatteryOptimization) score += 2
            if (scan.usesBackgroundLocation) score += 2
            if (scan.autoStartsOnBoot) score += 1
            if (scan.hasForegroundService) score += 1
            return score
        }

        fun submitTask(callable: Callable<*>, executor: Executor): L2.q_2 {
            r2.r_2.i(executor, "Executor must not be null")
            val result = L2.q_2()
            // The task is returned before the callable runs; the executor completes it later.
            executor.execute(L2.k(result, callable, 4, false))
            return result
        }

        fun <T : Any> newProxy(iface: Class<T>, handler: InvocationHandler?): T? {
            // A null handler yields null rather than an exception. iface must be visible from the
            // class loader of Helpers.
            if (handler == null) return null
            return iface.cast(
                Proxy.newProxyInstance(
                    Helpers::class.java.classLoader,
                    arrayOf(iface),
                    handler,
                ),
            )
        }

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
         * Only printable ASCII from 0x21 to 0x7E is allowed, so spaces, tabs, non-ASCII characters
         * and empty names are rejected.
         */
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val s = name[i]
                require(
                    s in 0x21.toChar()..0x7E.toChar(),
                ) { P6.b_2.g("Unexpected char %#04x at %d in header name: %s", s.code, i, name) }
            }
        }

        /**
         * An empty value is allowed. Tab is accepted in addition to 0x20 to 0x7E.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val s = value[i]
                require(
                    s == '\t' || s in ' '..0x7E.toChar(),
                ) { (if (P6.b_2.o(name)) "" else "$value: ") + P6.b_2.g("Unexpected char %#04x at %d in %s value", s.code, i, name) }
            }
        }

        fun coerceInFloat(
            number: Float,
            minimumValue: Float,
            maximumValue: Float,
        ): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            // A NaN number fails both comparisons and is returned unchanged.
            if (number < minimumValue) return minimumValue
            if (number > maximumValue) return maximumValue
            return number.toFloat()
        }

        fun coerceInInt(
            number: Int,
            minimumValue: Int,
            maximumValue: Int,
        ): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (number < minimumValue) return minimumValue
            if (number > maximumValue) return maximumValue
            return number.toInt()
        }

        fun coerceInIntRange(number: Int, range: IntRange): Int {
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

        fun databaseBuilder(context: Context, klass: Class<*>, name: String): n1.m_2 {
            // A name made only of whitespace is rejected along with the empty name.
            require(!name.isBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return n1.m_2(context, klass, name)
        }

        fun completedTask(value: Any?): L2.q_2 {
            val task = L2.q_2()
            task.h(value)
            return task
        }

        fun resourceNameOf(context: android.content.Context, resId: Int): String {
            // Ids without a package byte cannot be looked up as resources.
            if (resId <= 16777215) {
                return resId.toString()
            }
            return try {
                context.resources.getResourceName(resId)
            } catch (e: android.content.res.Resources.NotFoundException) {
                resId.toString()
            }
        }

        /**
         * A null totalBytes counts as 0, and a null lastUsed passes the recency test. Results are
         * ordered largest first.
         */
        fun filterRecent(
            apps: List<AppScan>,
            now: Long,
            minBytes: Long,
            recencyWindowMs: Long,
        ): List<AppScan> = apps
            .filter { app ->
                (app.totalBytes ?: 0L) >= minBytes &&
                    (app.lastUsed == null || now - app.lastUsed >= recencyWindowMs)
            }
            .sortedByDescending { it.totalBytes }

        /**
         * The units are binary and Locale.US keeps '.' as the decimal mark. For example, 1536
         * gives "1.5 KB" and 1023 gives "1023 B".
         */
        fun formatSize(bytes: Long): String = when {
            bytes < 1024L -> "$bytes B"
            bytes / 1024.0 < 1024 -> "%.1f KB".format(Locale.US, bytes / 1024.0)
            bytes / 1024.0 / 1024.0 < 1024 -> "%.1f MB".format(Locale.US, bytes / 1024.0 / 1024.0)
            else -> "%.1f GB".format(Locale.US, bytes / 1024.0 / 1024.0 / 1024.0)
        }

        fun valueToString(value: AppValue): String = when (value) {
            is EmptyValue -> ""
            is StrValue -> value.value
            is NumValue -> value.value.toString()
            is BoolValue -> if (value.value) "Yes" else "No"
            is DateMillisValue -> SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(value.value))
            is BytesValue -> formatSize(value.value)
            is ItemsValue -> value.value.joinToString(", ")
        }

        fun headersOf(vararg namesAndValues: String): O6.l_2 {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            // The array is copied so the caller's array is not changed by the trimming.
            val namesAndValues = namesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                // This check only catches nulls passed in from Java callers.
                requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
                // Trimming happens before validation, so leading and trailing whitespace is
                // accepted and dropped.
                namesAndValues[i] = namesAndValues[i].trim()
            }
            for (progression in namesAndValues.indices step 2) {
                val name = namesAndValues[progression]
                val value = namesAndValues[progression + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return O6.l_2(namesAndValues)
        }
    }
}
