/*
 * Turns taps and regions into text selections, and wraps two traced calls with error mapping.
 * loadSelection sends a line through the middle of a region to the engine and wraps the first
 * result as a SelectionModel. loadOmidWebView and loadGmsg each get a call id, either nested under
 * a call already in progress or new. They run their work inside use, so the id is closed whatever
 * happens, and report and rewrap any failure. resolveUpdateString can wait a delay set by a flag
 * before fetching, and passes the result on only when both old and new values are non-blank.
 */
package app.selection

import ads_mobile_sdk.ao
import ads_mobile_sdk.av0
import ads_mobile_sdk.bk1
import ads_mobile_sdk.bl1
import ads_mobile_sdk.br3
import ads_mobile_sdk.cr3
import ads_mobile_sdk.cy0
import ads_mobile_sdk.dt2
import ads_mobile_sdk.eq2
import ads_mobile_sdk.fw0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hv0
import ads_mobile_sdk.ih1
import ads_mobile_sdk.jx1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.kv2
import ads_mobile_sdk.mv0
import ads_mobile_sdk.ou0
import ads_mobile_sdk.rg3
import ads_mobile_sdk.s8
import ads_mobile_sdk.tu0
import ads_mobile_sdk.uw0
import ads_mobile_sdk.xh3
import android.graphics.PointF
import android.graphics.RectF
import android.util.SparseArray
import androidx.pdf.selection.SelectionModel
import androidx.pdf.selection.UiSelectionBoundary
import androidx.pdf.selection.model.TextSelection
import app.util2.ListBuilder
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

suspend fun SelectionHelper.loadSelection(
    event: PdfTapEvent,
    region: RectF,
    transform: (PdfMatrix, TextSelection) -> ExtractedItem,
    matrix: PdfMatrix
): SelectionModel? {
    val pageIndex = event.pageNum
    // The line sits at the vertical middle of the region: with top 100 and bottom 140, y is 120,
    // giving points (left, 120) and (right, 120).
    val y = (region.bottom + region.top) / 2f
    val left = PointF(region.left, y)
    val right = PointF(region.right, y)
    // A null result from the engine ends the lookup with null, and the cast fails if engine is not
    // a RemotePdfEngine.
    val group = (engine as RemotePdfEngine).load(RenderRequest(left, right, pageIndex)) ?: return null
    // Only the first selection is kept; first() throws when the list is empty.
    val range = group.toSelection().first() as TextSelection
    val data = SparseArray<List<ExtractedItem>>()
    // The map holds one entry, keyed by the tapped page.
    data.put(pageIndex, ListBuilder.of(transform(matrix, range)))
    val query = SelectionQuery(20, data)
    val bounds = query.bounds()
    val start = UiSelectionBoundary(bounds.first, false)
    val end = UiSelectionBoundary(bounds.second, false)
    return SelectionModel(query, start, end)
}

suspend fun jx1.loadOmidWebView(pageId: String): cy0? {
    val fetchType = fw0.CUI_NAME_LOAD_OMID_NATIVE_WEBVIEW
    val tracker = kh3(eq2(), ih1(), dt2(), s8())
    val currentCall = hh3.b()
    // When the current call's a field is set, the id comes from hh3.a with true; otherwise g.a
    // builds it with the new tracker.
    val callId: rg3 = if (currentCall.a != null) {
        hh3.a(fetchType, emptyList(), true)
    } else {
        g.a(fetchType, emptyList(), tracker)
    }

    return callId.use {
        try {
            val deferred = e.a(cr3(br3.DEFAULT), null)
            // An hv0 result returns the deferred itself, while av0 goes to xh3.a and gives null.
            when (val result = deferred.a(pageId)) {
                is hv0 -> deferred
                is av0 -> {
                    xh3.a(result, false)
                    null
                }
            }
        } catch (t: Throwable) {
            // Report the failure on the trace, then map it to the SDK's error types.
            callId.b(t)
            // Order matters: TimeoutCancellationException is a CancellationException, so it must
            // be tested first to become uw0 rather than ou0.
            if (t is PassThroughException) throw t
            callId.a(t)
            if (t is TimeoutCancellationException) throw uw0(t)
            if (t is CancellationException) throw ou0(t)
            if (t is mv0) throw t
            throw tu0(t)
        }
    }
}

suspend fun bl1.loadGmsg(callback: kv2, flatTargetParam: FlatTargetParam): Unit {
    val fetchType = fw0.CUI_NAME_GMSG
    val loader = a
    val tracker = b_3
    val currentCall = hh3.b()
    // The test is the reverse of the one above, so a null a selects the loader.
    val callId: rg3 = if (currentCall.a == null) {
        loader.a(fetchType, emptyList(), tracker)
    } else {
        hh3.a(fetchType, emptyList(), true)
    }

    callId.use {
        try {
            hh3.a().e().l = 3
            callback.a(flatTargetParam)
        } catch (t: Throwable) {
            // Report the failure on the trace, then map it to the SDK's error types.
            callId.b(t)
            if (t is PassThroughException) throw t
            callId.a(t)
            if (t is TimeoutCancellationException) throw uw0(t)
            if (t is CancellationException) throw ou0(t)
            if (t is mv0) throw t
            throw tu0(t)
        }
    }
}

suspend fun bk1.resolveUpdateString(skip: Ref.BooleanRef, request: String, previous: Ref.ObjectRef<String?>): String? {
    // A true skip drops both the delay and the forwarding, so b's result is only returned.
    if (!skip.element) {
        val settings = f.s
        // The delay comes from a flag, 120 seconds by default.
        val delayDuration = settings.a(
            "gads:sdk_core_update_delay_sec",
            FlagDefaults.durationOf(120, DurationUnit.SECONDS, "gads:sdk_core_update_delay_sec"),
            ao.`a$25`
        ) as Duration
        delay(delayDuration)
    }
    val result = b(request)
    if (!skip.element) {
        val current = previous.element
        // A null or blank previous value, or a null result, stops the forward.
        if (current != null && !current.isBlank() && result != null && !result.isBlank()) {
            a(result)
        }
    }
    return result
}
