/*
 * Shared base of the list and detail view models. exportIcon saves an icon through IconSaver on an
 * IO coroutine, logs the outcome with the format, width and a saved flag, then shows a toast on
 * the main thread. The toast carries the saved path, or a failure string when the saver returns
 * null. setAppInfo is a no-op hook that subclasses may override.
 */
package app.base

import android.content.res.Resources
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventLogger
import app.events.Screen
import com.teldavo.appinspector.domain.AppInfo
import com.teldavo.appinspector.R
import icons.Dimensions
import icons.IconSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the list and detail view models: resources, the icon saver and the event logger, and the
 * icon export both screens offer.
 */
abstract class ViewModelBase(
    @JvmField val resources: Resources,
    @JvmField val iconSaver: IconSaver,
    @JvmField val logger: EventLogger
) : ViewModel() {

    /** Hands the screen's app to the view model; the detail screen's keeps it in LiveData. */
    open fun setAppInfo(appInfo: AppInfo) {
    }

    /** Writes the app's icon at the chosen size and format, then tells where it went. */
    fun exportIcon(
        packageName: String,
        appName: String?,
        format: Bitmap.CompressFormat,
        quality: Int,
        dimensions: Dimensions,
        screen: Screen
    ) {
        // Launched in viewModelScope so the work is cancelled when the view model is cleared, and
        // on Dispatchers.IO to keep the disk write off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // A null appName falls back to the package name. A null path is the only failure
            // signal.
            val path = iconSaver.saveIcon(packageName, appName ?: packageName, format, quality, dimensions)
            logger.logInfo(
                "save_icon",
                mapOf("format" to format.name, "width" to dimensions.width, "saved" to (path != null)),
                screen
            )
            val message = if (path != null) {
                resources.getString(R.string.icon_saved_to, path)
            } else {
                resources.getString(R.string.icon_save_failed)
            }
            // Toasts must be shown on the main thread, hence the switch; the toast uses the
            // saver's context, not a screen's.
            withContext(Dispatchers.Main) {
                Toast.makeText(iconSaver.context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
