/*
 * Fetches an installed app's icon off the main thread and converts it to a bitmap. It then hands
 * the bitmap to the row's view holder on the main thread. If loading fails, it falls back to a
 * default icon and logs an error.
 */
package app.icon

import android.content.pm.PackageManager
import app.events.Screen
import app.imageview.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppIconLoader(
    private val host: AppRowViewHolder,
    private val packageName: String,
    private val reporter: AppListAdapter
) {
    /** Loads the icon on the IO dispatcher in the adapter's scope. */
    fun start(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) { run() }

    /**
     * Both failure paths give the row a placeholder on Main before the error is logged. A missing
     * package is caught separately from other exceptions.
     */
    suspend fun run() {
        try {
            val drawable = host.itemView.context.packageManager.getApplicationIcon(packageName)
            val bitmap = toBitmap(drawable)
            // View updates must run on the main thread, so the bitmap is applied inside
            // withContext(Main).
            withContext(Dispatchers.Main) {
                (BitmapIconSetter(host, bitmap, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            withContext(Dispatchers.Main) {
                (DefaultIconSetter(host, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            reporter.logger.logError("app_icon_load_failed", e, emptyMap<String, Any>(), Screen.APP_LIST)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                (DefaultIconRefresher(host, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            reporter.logger.logError("app_icon_load_failed", e, emptyMap<String, Any>(), Screen.APP_LIST)
        }
    }
}
