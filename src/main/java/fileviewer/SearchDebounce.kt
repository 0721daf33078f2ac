package fileviewer

import kotlinx.coroutines.delay
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

class SearchDebounce(
    private val fragment: FileViewerFragment,
    private val query: String?
) {
    suspend fun run() {
        // Cancelling during these 200 ms skips the search. A null query searches empty.
        delay(200)
        fragment.applySearch(query.orEmpty())
    }
}
