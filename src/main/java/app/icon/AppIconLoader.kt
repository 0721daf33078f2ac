package app.icon

import android.content.pm.PackageManager
import app.events.Screen
import app.imageview.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconLoader(
    private val host: AppScanner,
    private val packageName: String,
    private val reporter: AppListPresenter
) {
    suspend fun run() {
        try {
            val drawable = host.holder.view.context.packageManager.getApplicationIcon(packageName)
            val bitmap = AppUtils.toBitmap(drawable)
            // Icon views are touched only on the main thread; the icon lookup and bitmap
            // conversion run on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                BitmapIconSetter(host, bitmap).invoke()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // An uninstalled package shows the default icon; the error is logged after the view
            // update.
            withContext(Dispatchers.Main) {
                DefaultIconSetter(host).invoke()
            }
            reporter.eventLogger.logError("app_icon_load_failed", e, screen = Screen.APP_LIST)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                DefaultIconRefresher(host).invoke()
            }
            reporter.eventLogger.logError("app_icon_load_failed", e, screen = Screen.APP_LIST)
        }
    }
}
