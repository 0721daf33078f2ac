/*
 * Parses a CSV file off the main thread and shows it as a table with a separate header row. A
 * parse failure yields null items, which is logged and shown as an error, while an empty result
 * shows the empty-file message without logging. Column widths are computed once from every row,
 * header included, and that same array sizes the header cells and the data rows in TableAdapter.
 * The data rows and widths are stored on the fragment before the list is attached.
 */
package fileviewer

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.teldavo.appinspector.R
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment
import ui.BindingAdapters
import analytics.pair
import viewer.TableAdapter
import java.io.File

class FileTableLoader(
    private val fragment: FileViewerFragment,
    private val file: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val result: Result<List<List<String>>> = runCatching {
            withContext(Dispatchers.Default, CsvParser(file, null) as suspend CoroutineScope.() -> List<List<String>>)
        }

        val items: List<List<String>>? =
            result.getOrNull()

        val binding = fragment.binding ?: return

        binding.loadingBar.visibility = View.GONE

        // Only a null list, meaning the parser threw, is logged; an empty parse is a normal
        // outcome.
        if (items.isNullOrEmpty()) {
            if (items == null) {
                fragment.tracker.logError(
                    "file_load_failed",
                    result.exceptionOrNull(),
                    pair("format", fragment.fileType.name),
                    fragment.screen
                )
            }
            fragment.showError(
                if (items == null) {
                    R.string.file_error
                } else {
                    R.string.file_empty
                }
            )
            return
        }

        // The first row is the header, the rest are the data rows.
        val header = items.first()
        val rows = items.drop(1)

        // Widths are measured over all items, including the header, so a header label wider than
        // its data still fits its column.
        val columnWidths =
            withContext(Dispatchers.Default) {
                (ColumnWidthCalculator(fragment, items, null) as suspend CoroutineScope.() -> IntArray).invoke(this)
            }

        // Each header cell takes the width at its own index, so header columns line up with the
        // data columns.
        header.forEachIndexed { idx, text ->
            binding.footerRow.addView(
                BindingAdapters.createCell(
                    context = fragment.requireContext(),
                    width = columnWidths[idx],
                    alignRight = true
                ).apply {
                    setText(text)
                }
            )
        }

        fragment.csvItems = rows
        fragment.columnWidths = columnWidths

        binding.topList.layoutManager =
            LinearLayoutManager(fragment.requireContext())
        binding.topList.adapter =
            TableAdapter(rows, columnWidths)

        fragment.setupScrollToTop(binding.topList)

        binding.topScroll.visibility = View.VISIBLE
    }
}
