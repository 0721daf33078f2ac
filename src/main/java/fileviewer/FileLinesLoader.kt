/*
 * Loads a file's text off the main thread and shows it as a line list whose row width fits the
 * longest line. TextLinesLoader runs on the IO dispatcher and returns the display lines, the items
 * stored on the fragment, and the longest line's character count. A failure is logged and shown as
 * an error, and a null result is shown as an empty file. On success the width of one monospace
 * character is measured, and that width and the items are stored on the fragment before the
 * adapter is attached.
 */
package fileviewer

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment
import analytics.pair
import java.io.File
import viewer.LineNumberAdapter

class FileLinesLoader(
    private val fragment: FileViewerFragment,
    private val file: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {

        // runCatching turns any exception thrown by the loader into a failed Result, so the error
        // branch below handles it.
        val loaded = runCatching {
            withContext(Dispatchers.IO) {
                (TextLinesLoader(file, null) as suspend CoroutineScope.() -> Triple<List<String>, List<String>, Int>?).invoke(this)
            }
        }

        // The binding is checked only after loading finishes; if it is null by then, no view is
        // touched.
        val binding = fragment.binding ?: return
        binding.loadingBar.visibility = View.GONE

        if (loaded.isFailure) {
            fragment.tracker.logError(
                "file_load_failed",
                loaded.exceptionOrNull(),
                pair("format", fragment.fileType.name),
                fragment.screen
            )
            fragment.showError(R.string.file_error)
            return
        }

        // A successful load can still return null, and that case means there is nothing to show.
        val data = loaded.getOrNull()
        if (data == null) {
            fragment.showError(R.string.file_empty)
            return
        }

        val (lines, items, maxChars) = data
        fragment.textItems = items

        val ctx = fragment.requireContext()

        val paint = Paint().apply {
            typeface = Typeface.MONOSPACE
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                ctx.resources.displayMetrics
            )
        }

        // In a monospace font every glyph has the same advance, so the width of "0" serves for all
        // characters.
        val charWidth = paint.measureText("0")
        fragment.charWidth = charWidth

        // For example, 80 characters at 7.5 px each give 600 px, and with 12 px of padding per
        // side the row is 624 px wide.
        val zoomedWidth = (maxChars * charWidth).toInt()
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            fragment.requireContext().resources.displayMetrics
        ).toInt()

        val textWidth = zoomedWidth + paddingPx * 2

        binding.sideList.layoutManager =
            LinearLayoutManager(ctx)

        binding.sideList.adapter =
            LineNumberAdapter(lines, textWidth)

        fragment.setupScrollToTop(binding.sideList)

        binding.sideScroll.visibility = View.VISIBLE
    }
}
