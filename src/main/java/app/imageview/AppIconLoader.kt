/*
 * Loads an installed package's icon as a bitmap, then hands it, or null, to BitmapSetter on the
 * main dispatcher along with the view and package name.
 */
package app.imageview

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconLoader(private val imageView: ImageView, private val packageName: String) {

    suspend fun load() {
        // Any failure, such as the package no longer being installed, gives a null bitmap instead
        // of an exception, so the main-thread step still runs.
        val bitmap = try {
            val icon = imageView.context.packageManager.getApplicationIcon(packageName)
            toBitmap(icon)
        } catch (e: Exception) {
            null
        }

        withContext(Dispatchers.Main) {
            (BitmapSetter(imageView, packageName, bitmap, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
