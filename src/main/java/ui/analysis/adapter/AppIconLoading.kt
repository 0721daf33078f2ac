package ui.analysis.adapter

import android.widget.ImageView
import app.imageview.AppIconLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Loads an app's icon off the main thread into a row's image view, in the given (view) scope. */
fun loadAppIcon(imageView: ImageView, packageName: String, scope: CoroutineScope): Job =
    scope.launch(Dispatchers.IO) { AppIconLoader(imageView, packageName).load() }
