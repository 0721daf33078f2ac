/*
 * invoke reads fileInfoObj.format from the fragment each time and maps it with
 * ExportFormat.valueOf, which throws IllegalArgumentException unless the string matches a constant
 * name exactly.
 */
package providers

import app.export2.ExportFormat
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

/** Lazy value of FileViewerFragment (kind 5): the format named by its "format" argument. */
class FileFormatProvider(private val kind: Int, private val fragment: FileViewerFragment) : () -> ExportFormat {
    override fun invoke(): ExportFormat = ExportFormat.valueOf(fragment.fileInfoObj.format)
}
