/*
 * Exports the chosen apps to a file and shares it. Details are loaded and the file is written on
 * the IO dispatcher, while the caller's context handles naming, logging and the outcome UI. A null
 * file means failure, which is logged and shown to the user, and the progress dialog is dismissed
 * on every exit path.
 */
package app.export

import app.imageview.AppUtils
import app.ui.showMessage
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportAppsJob(
    private val fragment: AppListFragment,
    private val format: ExportFormat,
    private val apps: List<AndroidApp>,
    private val dialog: ProgressDialog,
    private val selected: List<AppItem>
) {
    suspend fun run() {
        try {
            // Loading runs on Dispatchers.IO so the caller's thread stays free; run resumes on the
            // caller's context afterwards.
            val enriched = withContext(Dispatchers.IO) { fragment.loadExportDetails(apps, selected) }
            // One timestamp feeds both the file name and the writer, so the name and the content
            // carry the same time.
            val exportTimestamp = AppUtils.formatTimestamp(System.currentTimeMillis())
            val baseFileName = fragment.getString(R.string.export_apps_file_name, exportTimestamp)
            val file: File? = withContext(Dispatchers.IO) {
                fragment.writeExportFile(enriched, selected, format, baseFileName, exportTimestamp)
            }
            if (file != null) {
                // app_count reports the size of apps, not of selected.
                fragment.eventLogger().logInfo("file_exported", mapOf("format" to format.name, "app_count" to apps.size), fragment.screenName)
                AppListFragment.shareExportedFile(fragment, file, format, baseFileName)
            } else {
                fragment.eventLogger().logError("file_export_failed", null, mapOf("format" to format.name), fragment.screenName)
                val messageAnchor = fragment.messageAnchorId()
                showMessage(fragment, fragment.getString(R.string.error_export_failed), messageAnchor)
            }
        } finally {
            // Exceptions, including cancellation, are not caught here; they propagate to the
            // caller only after this dismissal.
            dialog.dismiss()
        }
    }
}
