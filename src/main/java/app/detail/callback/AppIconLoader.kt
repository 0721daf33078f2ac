/*
 * Loads an app's icon off the main thread: start launches loadAppIcon in a fresh IO scope, which
 * reads the icon from the package manager, converts it to a bitmap and applies it on the main
 * thread.
 */
package app.detail.callback

import app.imageview.toBitmap
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the detail screen's icon on the IO dispatcher (AppDetailAction kind 3). */
class AppIconLoader(private val fragment: AppDetailFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    fun start(): Job = CoroutineScope(Dispatchers.IO).launch { loadAppIcon(fragment) }
}

internal suspend fun loadAppIcon(fragment: AppDetailFragment) {
    try {
        val drawable = fragment.requireContext()
            .packageManager
            .getApplicationIcon(fragment.appInfo.packName)
        val bitmap = toBitmap(drawable)
        withContext(Dispatchers.Main) { fragment.applyIcon(bitmap) }
    } catch (exception: Exception) {
        // A detached fragment or unknown package lands here and is logged; the icon is left
        // unchanged.
        fragment.eventLogger().logError("app_icon_load_failed", exception, emptyMap<String, Any>(), fragment.screen)
    }
}
