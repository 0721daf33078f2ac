/*
 * Returns labeled options for a pair of taps, or null when nothing is found.
 */
package app.selection

import android.graphics.PointF
import app.util2.ListBuilder

suspend fun SelectionHelper.queryLabels(event: PdfTapEvent, other: PdfTapEvent): List<LabeledOption>? {
    val options = query(event, other)
    if (options.isEmpty()) return null
    return Lists.toLabeled(options)
}

suspend fun SelectionHelper.queryBounds(event: PdfTapEvent, other: PdfTapEvent): List<LabeledOption>? {
    // The request runs from other to event, both on event's page.
    val request = RenderRequest(PointF(other.x, other.y), PointF(event.x, event.y), event.pageNum)
    val result = (engine as RemotePdfEngine).load(request) ?: return null
    return Lists.toLabeled(ListBuilder.of(result))
}
