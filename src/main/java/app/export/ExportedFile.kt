/*
 * Value record of one export file. Its @JvmField properties are plain fields to Java, and a helper
 * turns the path into a shareable content URI.
 */
package app.export

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * One file written by an export, as listed on the exported-files screen. [mimeType] is the MIME type
 * used when the file is shared.
 */
data class ExportedFile(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val size: Long,
    @JvmField val lastModified: Long,
    @JvmField val mimeType: String
) {
    // Content URI through the app's FileProvider; null when the file lies outside its paths.
    fun toUri(context: Context): Uri? = runCatching {
        // The authority is the app's package name plus ".fileprovider".
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
    }.getOrNull()
}
