package app.inspector.compat

import analytics.AnalyticsScreen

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

import androidx.lifecycle.lifecycleScope

import app.ads2.o2_2

import com.google.android.material.behavior.SwipeDismissBehavior
import com.teldavo.appinspector.ui.exportedfiles.fragment.ExportedFilesFragment
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment
import com.teldavo.appinspector.ui.permissions.fragment.AppPermissionsFragment

import fileviewer.FileSearchTask

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import o.O0_2

/**
 * Holder that serves several unrelated roles, picked by [kind].
 *
 * The [value] field stores the wrapped object the current role works on.
 */
open class ContentHolder : R.c_2, R.e_2, O0_2, O2.f_2, W1.b_2, S.w_2, e7.b_2, e0.b_2, h3.a_2 {
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    override fun a(): ClipData = (value as ContentInfo).clip

    override fun b(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        // When r rejects the view, nothing is moved or faded and false is returned.
        if (behavior.r(view)) {
            val rtl = view.layoutDirection == 1
            val direction = behavior.e
            // Slide the view out towards the side that matches the swipe direction and layout direction
            view.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.b
            listener?.a(view)
            return true
        }
        return false
    }

    override fun c(): R.f_2 =
        R.f_2(ContentHolder((value as ContentInfo.Builder).build()))

    override fun d(query: String?): Boolean {
        when (kind) {
            5 -> {
                val viewModel = (value as ExportedFilesFragment).viewModel
                val text = query ?: ""
                viewModel.query = text.trim()
                viewModel.applyFilter()
                return true
            }
            13 -> {
                val fragment = value as FileViewerFragment
                // Cancelling the previous search first leaves only the newest query running. A
                // fragment with no job yet skips this.
                fragment.searchJob?.cancel(null)
                fragment.searchJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = FileSearchTask(fragment, query, null)
                )
                return true
            }
            else -> {
                val viewModel = (value as AppPermissionsFragment).viewModel
                val text = query ?: ""
                // The list is refiltered only on a real change. A null query counts as empty, and
                // unlike kind 5 the text is not trimmed.
                if (text != viewModel.searchQuery) {
                    viewModel.searchQuery = text
                    viewModel.applyFilter()
                }
                return true
            }
        }
    }

    override fun e(): Int = (value as ContentInfo).flags

    override fun f(): ContentInfo = value as ContentInfo

    override fun g(bundle: Bundle?) {
        H1.a_2.k(value as ContentInfo.Builder, bundle)
    }

    override fun get(): Any? = value

    @Suppress("UNCHECKED_CAST")
    override fun h(exception: e0.a_2): Any? = (value as (Any?) -> Any?).invoke(exception)

    override fun i(uri: Uri?) {
        H1.a_2.j(value as ContentInfo.Builder, uri)
    }

    override fun j(): Int = (value as ContentInfo).source

    @Throws(IOException::class)
    override fun k(): FileChannel {
        val pfd = value as ParcelFileDescriptor
        // A size of -1 means the descriptor is not a regular file. It is closed before the throw
        // so it does not leak.
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        // From here the descriptor is owned by the auto-close stream, which closes it when the
        // stream is closed.
        return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
    }

    override fun l(): Boolean {
        when (kind) {
            5 -> return false
            13 -> {
                val fragment = value as FileViewerFragment
                fragment.navigateMatch(1)
                return true
            }
        }
        return false
    }

    override fun m(flags: Int) {
        H1.a_2.i(value as ContentInfo.Builder, flags)
    }

    fun addExtra(name: String, value: String) {
        @Suppress("UNCHECKED_CAST")
        val list = this.value as ArrayList<String>
        list.add(name)
        // Only the value is trimmed. The name is stored as given, and removeAll matches it
        // case-insensitively.
        list.add(value.trim())
    }

    fun toPersistable(): O6.l_2 {
        @Suppress("UNCHECKED_CAST")
        val os = (value as ArrayList<String>).toTypedArray()
        return O6.l_2(os)
    }

    override fun onAdFailedToLoad(error: O2.r_2) {
        (value as PdfViewerActivity).analyticsLogger.logEvent(
            "banner_ad_load_failed",
            params = o2_2.k("reason", error.P()),
            screen = AnalyticsScreen.PDF_VIEWER
        )
    }

    override fun onAdLoaded(ad: Any?) {
        // Only checks that a banner ad was delivered.
        ad as N2.b_2
    }

    fun resolveItem(itemId: Int): S.m_2? = null

    fun resolveAlternate(groupId: Int): S.m_2? = null

    fun isSessionsEnabled(): Boolean? {
        val bundle = value as Bundle
        // Returns null rather than false when the key is absent, so callers can tell an unset flag
        // from an explicit false.
        return if (bundle.containsKey("firebase_sessions_enabled"))
            bundle.getBoolean("firebase_sessions_enabled") else null
    }

    fun hideKeyboard() {
        val view = value as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun sendSessionEvent(event: V4.F_2) {
        val transport = (value as M4.b_2).get() as R1.e_2
        val encoding = R1.b_2("json")
        val transform = B1.o_2(7, this)
        (transport as U1.o_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transform)
            .e(R1.a_2(event, R1.c_2.DEFAULT), A4.a_2(13))
    }

    public override fun toString(): String = when (kind) {
        2 -> "ContentInfoCompat{${value as ContentInfo}}"
        else -> super.toString()
    }

    fun performAction(action: Int, delta: Int, accessibilitySource: Bundle?): Boolean = false

    fun onSearchEvent(event: Z0.c_2) {
        val fragment = (value as V0.z_2).a
        if (event is Z0.b_2) {
            val viewModel = fragment.g0()
            if (viewModel.i.f() is X0.d_2) {
                val savedState = viewModel.d
                val immersive: Boolean? = savedState.b("immersiveModeState")
                // A missing flag counts as false, so the first toggle sets it to true.
                savedState.e(!(immersive ?: false), "immersiveModeState")
            }
            val searchView = fragment.b0
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property _dorteLixView has not been initialized"
                )
            searchView.clearFocus()
            return
        }
        if (event !is Z0.a_2) {
            throw C2.j(0, 0)
        }
        fragment.g0().i(event.a > 0)
    }

    fun removeAll(name: String) {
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
                // Subtracting two here and adding two below leaves i unchanged, so the pair that
                // shifted into this slot is tested next. With ["A","1","a","2"], removeAll("a")
                // empties the list in two passes, both at index 0.
                i -= 2
            }
            i += 2
        }
    }

    fun requestFocusCompat() {
        val view = value as View? ?: return
        val focusedView = when {
            view.isInEditMode || view.onCheckIsTextEditor() -> { view.requestFocus(); view }
            else -> view.rootView.findFocus()
        }
        // When nothing holds focus, the content view is tried instead. The post happens only while
        // that view's window has focus.
        val finalFocusedView = focusedView ?: view.rootView.findViewById<View>(android.R.id.content)
        if (finalFocusedView != null && finalFocusedView.hasWindowFocus()) {
            finalFocusedView.post(R.v_2(finalFocusedView, 0))
        }
    }

    constructor(context: Context) {
        kind = 16
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        // metaData is null when the manifest declares none. Storing an empty bundle keeps the
        // Bundle cast in isSessionsEnabled from failing.
        value = metaData ?: Bundle.EMPTY
    }

    constructor(l: (Any?) -> Any?) {
        kind = 22
        value = l
    }

    constructor(c1: View?) {
        kind = 4
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = R.x_2(3, c1)
            controller.c = c1
            value = controller
        } else {
            value = ContentHolder(3, c1)
        }
    }

    constructor(a1: EditText) {
        kind = 29
        val helper = M1.c_2(0)
        helper.a = a1
        val watcher = k0.j(a1)
        helper.b = watcher
        a1.addTextChangedListener(watcher)
        // The factory is built once and shared by every EditText. The second null check under the
        // lock stops two threads from each building one.
        if (k0.a_2.b == null) {
            synchronized(k0.a_2.a) {
                if (k0.a_2.b == null) {
                    val factory = k0.a_2()
                    try {
                        // The class is looked up with initialize=false, so no static initializer
                        // runs. If the lookup fails, c stays as it was and the factory is still
                        // published.
                        k0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            k0.a_2::class.java.classLoader
                        )
                    } catch (_: Throwable) {
                        // The watcher class is optional; keep the factory without it.
                    }
                    k0.a_2.b = factory
                }
            }
        }
        a1.setEditableFactory(k0.a_2.b)
        value = helper
    }

    constructor(uri: Uri?, mime: ClipDescription?, link: Uri?) {
        kind = 11
        value = if (Build.VERSION.SDK_INT >= 25) {
            W.f_2(uri, mime, link)
        } else {
            y5.a_2(uri, mime, link)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            7 -> if (Build.VERSION.SDK_INT >= 26) S.o_2(this) else S.n_2(this)
            8 -> LinkedHashSet<Any?>()
            15 -> AtomicBoolean(false)
            else -> ArrayList<Any?>(20)
        }
    }

    constructor(threadFactory: P6.a_2) {
        kind = 6
        // With no core threads and a SynchronousQueue, each task goes straight to a thread. A new
        // thread starts when none is idle, and idle threads end after 60 seconds.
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
        value = H1.a_2.e(clip, flags)
    }
}
