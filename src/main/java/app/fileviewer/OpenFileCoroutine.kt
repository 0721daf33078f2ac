/*
 * Suspend function run for OpenFileActivity. It names the incoming file, rejects formats that
 * detectFileType does not know, copies the bytes on the IO dispatcher and then hands the copy to
 * MainActivity. Each failure reports a reason to the activity and returns early, so MainActivity
 * starts only with a fully copied file.
 */
package app.fileviewer

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.teldavo.appinspector.ui.MainActivity
import com.teldavo.appinspector.ui.fileviewer.OpenFileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies the file behind [uri] into filesDir/opened under OpenFileActivity.buildFileName, then
 * opens it in MainActivity through the open_file_* extras and closes the activity.
 */
class OpenFileCoroutine(
    private val activity: OpenFileActivity,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val resolver = activity.contentResolver
        // Falls back from the provider's display name to the URI's last path segment, then to
        // "file".
        val name = displayName(resolver) ?: uri.lastPathSegment ?: "file"
        // The resolver's MIME type is passed along with the name. A null result stops before
        // anything is copied.
        val format = OpenFileActivity.detectFileType(name, resolver.getType(uri))
        if (format == null) {
            activity.reportOpenFailure("unsupported_type")
            return
        }
        val file = try {
            withContext(Dispatchers.IO) {
                val dir = File(activity.filesDir, "opened").apply { mkdirs() }
                val target = File(dir, OpenFileActivity.buildFileName(name, format))
                // A null stream fails at !! and is caught below as copy_failed. use closes both
                // streams even when copying throws.
                resolver.openInputStream(uri)!!.use { input ->
                    target.outputStream().use { input.copyTo(it) }
                }
                // If the name already exists in opened, its contents are replaced, because
                // outputStream truncates the file.
                target
            }
        } catch (e: Exception) {
            activity.reportOpenFailure("copy_failed")
            return
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the extras to its
        // onNewIntent instead of stacking a new instance.
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("open_file_path", file.absolutePath)
                .putExtra("open_file_format", format.name)
                .putExtra("open_file_title", name)
        )
        activity.finish()
    }

    // The name the sending app gives the file; null for file URIs or when it has none.
    private fun displayName(resolver: ContentResolver): String? {
        // Only content URIs can be queried for OpenableColumns. Query errors become null through
        // runCatching.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
    }
}
