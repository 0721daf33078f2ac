/*
 * Dispatches on a kind number and one untyped value, casting value to whatever that kind stores.
 * Constructors pick a kind and build the value, choosing between two implementations by API level
 * where they differ. Other methods act on the stored value. They filter an exported-files view
 * model by a trimmed query, send a session event over a transport, handle search events on a
 * fragment, and move focus to a view and post work to it.
 */
import analytics.AnalyticsScreen

import com.teldavo.appinspector.ui.permissions.fragment.AppPermissionsFragment
import o.O0_2

            /**
             * A null query becomes empty, and the trimmed text is stored before applyFilter runs
             * so that the filter reads it; this branch reports true.
             */
            5 -> {
                val viewModel = (value as ExportedFilesFragment).viewModel
                val text = query ?: ""
                viewModel.query = text.trim()
                viewModel.applyFilter()
                return true
            }
            5 -> return false
    /**
     * Both lookups return null for every id.
     */
    fun resolveItem(itemId: Int): S.m_2? = null

    fun resolveAlternate(groupId: Int): S.m_2? = null

    fun sendSessionEvent(event: V4.F_2) {
        val transport = (value as M4.b_2).get() as R1.e_2
        // The event is sent under the name FIREBASE_APPQUALITY_SESSION with the encoding name
        // json, wrapped with R1.c_2.DEFAULT, and the transform is built from this holder.
        val encoding = R1.b_2("json")
        val transform = B1.o_2(7, this)
        (transport as U1.o_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transform)
            .e(R1.a_2(event, R1.c_2.DEFAULT), A4.a_2(13))
    }

    fun onSearchEvent(event: Z0.c_2) {
        val fragment = (value as V0.z_2).a
        // Only two event types are handled. Z0.b_2 may toggle a saved flag and then clears search
        // focus, Z0.a_2 passes whether its a is above zero, and any other type throws.
        if (event is Z0.b_2) {
            val viewModel = fragment.g0()
            if (viewModel.i.f() is X0.d_2) {
                val savedState = viewModel.d
                val immersive: Boolean? = savedState.b("immersiveModeState")
                // A missing flag counts as false, so the first toggle sets it to true.
                savedState.e(!(immersive ?: false), "immersiveModeState")
            }
            // A missing search view throws instead of being skipped, and by then the flag may
            // already have been toggled.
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

    fun requestFocusCompat() {
        val view = value as View? ?: return
        val focusedView = when {
            // A view in edit mode, or one that edits text, takes focus itself; otherwise the view
            // that already holds focus in the window is used.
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

    constructor(c1: View?) {
        kind = 4
        // From API 30 the value is built by R.x_2, with the view also stored in its c; older
        // levels wrap the view in a kind 3 holder.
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
        // The watcher is kept in the helper and also added to the EditText, so the helper holds
        // the same listener that is installed.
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
        // Every EditText gets the same shared factory instance.
        a1.setEditableFactory(k0.a_2.b)
        value = helper
    }

    constructor(uri: Uri?, mime: ClipDescription?, link: Uri?) {
        kind = 11
        // API 25 and up use W.f_2 and older levels use y5.a_2, both given the same three values.
        value = if (Build.VERSION.SDK_INT >= 25) {
            W.f_2(uri, mime, link)
        } else {
            y5.a_2(uri, mime, link)
        }
    }

            /**
             * API 26 and up get S.o_2, and older levels get S.n_2.
             */
            7 -> if (Build.VERSION.SDK_INT >= 26) S.o_2(this) else S.n_2(this)
