package app.pdf

import android.content.Context
import android.content.Intent
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity

/** Intent that opens the PDF at [path] in PdfViewerActivity. */
fun viewPdfFileIntent(context: Context, path: String, title: String): Intent =
    Intent(context, PdfViewerActivity::class.java)
        .putExtra("extra_path", path)
        .putExtra("extra_title", title)
