/*
 * Wraps one object in value and exposes methods that each assume one particular wrapped type,
 * fixed by the constructor that set kind. Constructors set kind 1 for a ContentInfo.Builder made
 * from a clip and flags, 2 for a ContentInfo, 6 for a thread pool, 16 for the app's manifest
 * metadata Bundle and 22 for a function. Callers must call only the methods that match the wrapped
 * type, because any other call fails its cast. The query callbacks act only for kind 13 and
 * otherwise report the event as unhandled.
 */
package app.inspector.compat

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope

import app.events.EventLogger
import app.events.Screen

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

import fileviewer.SearchDebounce

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

/**
 * Holder that serves several unrelated roles, picked by [kind].
 *
 * The [value] field stores the wrapped object the current role works on.
 */
open class ContentHolder : SearchView.OnQueryTextListener, AdLoadCallback<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Requires kind 2; a(), e(), f() and j() all read the wrapped ContentInfo.
     */
    fun a(): ClipData = (value as ContentInfo).clip

    override fun onQueryTextChange(query: String?): Boolean {
        when (kind) {
            13 -> {
                val fragment = value as FileViewerFragment
                // Cancelling the previous job first leaves only the latest query's debounce
                // running, so fast typing does not stack searches.
                fragment.csvJob?.cancel(null)
                fragment.csvJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = SearchDebounce(fragment, query)
                )
                return true
            }
            else -> return false
        }
    }

    fun e(): Int = (value as ContentInfo).flags

    fun f(): ContentInfo = value as ContentInfo

    /**
     * g, i and m require kind 1 and change the wrapped builder in place.
     */
    fun g(bundle: Bundle?) {
        (value as ContentInfo.Builder).setExtras(bundle)
    }

    fun get(): Any? = value

    @Suppress("UNCHECKED_CAST")
    fun h(exception: Any?): Any? = (value as (Any?) -> Any?).invoke(exception)

    fun i(uri: Uri?) {
        (value as ContentInfo.Builder).setLinkUri(uri)
    }

    fun j(): Int = (value as ContentInfo).source

    @Throws(IOException::class)
    fun k(): FileChannel {
        val pfd = value as ParcelFileDescriptor
        // A size of -1 means the descriptor is not backed by a regular file, such as a pipe or
        // socket, so it is closed before throwing to avoid leaking it.
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        // Closing the returned channel closes the stream, which also closes the descriptor, so the
        // caller owns that close.
        return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        when (kind) {
            13 -> {
                val fragment = value as FileViewerFragment
                fragment.navigateMatch(1)
                return true
            }
        }
        return false
    }

    fun m(flags: Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }

    /**
     * Appends the name and then the trimmed value, so names sit at even indexes and values at odd
     * ones, and duplicates are kept.
     */
    fun addExtra(name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val list = this.value as ArrayList<String>
        list.add(name)
        list.add(value.trim())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        @Suppress("UNCHECKED_CAST")
        ((value as PdfViewerActivity).analytics as Lazy<EventLogger>).value.logInfo(
            "banner_ad_load_failed",
            mapOf("reason" to error.message),
            Screen.PDF_VIEWER
        )
    }

    override fun onAdLoaded(ad: Any?) {
        // Nothing to do once a banner ad was delivered.
    }

    fun isSessionsEnabled(): Boolean? {
        val bundle = value as Bundle
        // The key check is needed because getBoolean gives false for a missing key, and returning
        // null lets callers tell an unset key from false.
        return if (bundle.containsKey("firebase_sessions_enabled"))
            bundle.getBoolean("firebase_sessions_enabled") else null
    }

    fun hideKeyboard() {
        val view = value as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    public override fun toString(): String = when (kind) {
        2 -> "ContentInfoCompat{${value as ContentInfo}}"
        else -> super.toString()
    }

    fun performAction(action: Int, delta: Int, accessibilitySource: Bundle?): Boolean = false

    fun removeAll(name: String) {
        // Only even indexes are compared, so a value is never matched as a name. For example,
        // removeAll("a") on [A,1,b,2] drops A and 1, moves i from 0 to -2 and back to 0, then
        // compares b and stops.
        var i = 0
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val list = value as ArrayList<String>
            if (i >= list.size) {
                return
            }
            // Entries are stored as name/value pairs, so drop both and re-check this index
            if (name.equals(list[i], ignoreCase = true)) {
                list.removeAt(i)
                list.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }

    constructor(context: Context) {
        kind = 16
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // Bundle.EMPTY is used when the manifest has no meta-data, so isSessionsEnabled returns
        // null instead of failing its cast.
        value = metaData ?: Bundle.EMPTY
    }

    constructor(l: (Any?) -> Any?) {
        kind = 22
        value = l
    }

    constructor(kind: Int) {
        this.kind = kind
        // Any kind other than 8 or 15 gets a list with capacity 20, which is the type addExtra and
        // removeAll expect.
        value = when (kind) {
            8 -> LinkedHashSet<Any?>()
            15 -> AtomicBoolean(false)
            else -> ArrayList<Any?>(20)
        }
    }

    constructor(threadFactory: ThreadFactory) {
        kind = 6
        // Zero core threads and a SynchronousQueue hand each task straight to an idle thread or a
        // new one, with no queue and no thread cap, and idle threads exit after 60 seconds.
        value = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory
        )
    }

    constructor(info: ContentInfo) {
        kind = 2
        value = info
    }

    constructor(clip: ClipData, flags: Int) {
        kind = 1
        value = ContentInfo.Builder(clip, flags)
    }
}
