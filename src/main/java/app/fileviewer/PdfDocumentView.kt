/*
 * Subclass of the androidx PDF viewer fragment that changes only error handling. The logger is
 * fetched from Koin when an error arrives.
 */
package app.fileviewer

import androidx.pdf.viewer.fragment.PdfViewerFragment
import app.events.EventLogger
import app.events.Screen
import org.koin.android.ext.android.get

/** The PDF viewer's fragment: a document that fails to load is logged as pdf_load_failed. */
class PdfDocumentView : PdfViewerFragment() {
    override fun onLoadDocumentError(error: Throwable) {
        get<EventLogger>().logError("pdf_load_failed", error, emptyMap<String, Any>(), Screen.PDF_VIEWER)
    }
}
