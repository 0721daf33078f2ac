/*
 * Tags the image view with the package before the load starts on the IO dispatcher, so the tag
 * already names the newest package when any earlier load finishes. The returned Job lets the
 * caller cancel the load.
 */
package ui.analysis.adapter

import android.widget.ImageView
import app.imageview.AppIconLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads an app's icon off the main thread into a row's image view, in the given (view) scope. The
 * view is tagged with the package first: BitmapSetter sets the icon only while that tag stands, so
 * a late load for a recycled row's previous app is left out.
 */
fun loadAppIcon(imageView: ImageView, packageName: String, scope: CoroutineScope): Job {
    imageView.tag = packageName
    return scope.launch(Dispatchers.IO) { AppIconLoader(imageView, packageName).load() }
}
