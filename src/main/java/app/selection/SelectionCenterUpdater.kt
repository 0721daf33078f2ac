/*
 * Simulates a tap at the centre of a selection item's bounds on its page.
 */
package app.selection

import app.model.PdfTapEvent
import app.model.SelectionItem

class SelectionCenterUpdater(
    private val helper: SelectionHelper,
    private val bounds: SelectionItem
) {

    suspend fun update() {
        val pageIndex = bounds.pageIndex
        val endX = bounds.left + bounds.right
        // Example: left 10 and right 30 give endX 40, so the tap x is 20.
        val centerY = (bounds.top + bounds.bottom) / 2f
        helper.handleTapAt(pageIndex, PdfTapEvent(endX / 2f, centerY, pageIndex))
    }
}
