/*
 * After a 200 ms pause, runs the fragment's search, passing an empty string when the query is
 * null.
 */
package fileviewer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment

class SearchDebounce(
    private val fragment: FileViewerFragment,
    private val query: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(200)
        fragment.search(query.orEmpty())
    }
}
