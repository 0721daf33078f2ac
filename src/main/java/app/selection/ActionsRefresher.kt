/*
 * Handles a tap on a PDF page after the previous job stops. The tap is offered first to the page,
 * then to its primary and secondary areas, and finally to the selection.
 */
package app.selection

import D6.x_2
import app.model.PdfTapEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class ActionsRefresher(
    private val source: Job?,
    private val helper: SelectionHelper,
    private val point: PdfTapEvent
) {

    suspend fun refresh() {
        val pageIndex = point.pageIndex
        // cancelAndJoin waits for the earlier job to stop, so its work cannot overlap this tap.
        source?.cancelAndJoin()

        if (helper.handleTapAt(pageIndex, point)) return
        // Not handled directly: try the page's tappable areas before updating the selection.
        val page = helper.pageCache?.pages?.get(pageIndex)
        val regions = page?.regions
        if (regions != null) {
            if (helper.handleTapOnAreas(regions.primaryAreas, point, x_2(9))) return
            if (helper.handleTapOnAreas(regions.secondaryAreas, point, x_2(8))) return
        }
        helper.updateSelection(point, point)
    }
}
