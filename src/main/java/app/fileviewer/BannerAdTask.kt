/*
 * Runnable for the PDF viewer's banner. run only writes a debug log that includes kind, and uses
 * neither the activity nor adView, so it has no effect beyond logging.
 */
package app.fileviewer

import android.app.Activity
import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.banner.AdView

/**
 * Started on a worker thread by PdfViewerActivity (kind 0) to load its banner. The ads stand-in's
 * banner is a plain view that needs no request, so there is nothing to load.
 */
class BannerAdTask(private val activity: Activity, private val adView: AdView?, private val kind: Int) : Runnable {
    override fun run() {
        Log.d("BannerAdTask", "Stand-in banner needs no load (kind $kind)")
    }
}
