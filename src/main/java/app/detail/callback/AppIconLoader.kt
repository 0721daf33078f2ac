package app.detail.callback

import app.imageview.toBitmap
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAppIcon(fragment: AppDetailFragment) {
    try {
        val drawable = fragment.requireContext()
            .packageManager
            .getApplicationIcon(fragment.appInfo.packName)
        val bitmap = drawable.toBitmap()
        // Only the view update is moved to the main thread. Icon lookup and bitmap conversion stay
        // on the caller's dispatcher.
        withContext(Dispatchers.Main) { fragment.applyIcon(bitmap) }
    } catch (exception: Exception) {
        // An unknown package or detached fragment is logged, and the icon stays unset.
        fragment.eventLogger().logError("app_icon_load_failed", exception, screen = fragment.screen)
    }
}
