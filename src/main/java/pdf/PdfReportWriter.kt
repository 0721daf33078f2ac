/*
 * The local line function owns the current page, its number and the y position. It starts a new
 * page when y has passed the bottom margin, then draws at y and moves y down one line. The
 * half-line gaps only move y, so a page break waits for the next line.
 */
package pdf

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import app.export.AppListCallback
import app.export2.AppField
import app.export2.ExportableApp
import app.util3.Helpers
import java.io.OutputStream

/**
 * Writes the app list export as a PDF (android.graphics.pdf.PdfDocument): the title, then each app
 * with one "Label: value" line per chosen field, on as many A4 pages as it takes.
 */
object PdfReportWriter {
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    private const val MARGIN = 40f
    private const val LINE_HEIGHT = 14f

    @JvmStatic
    fun writePdfReport(
        fields: List<AppField>,
        apps: List<ExportableApp>,
        title: String,
        label: AppListCallback,
        out: OutputStream
    ) {
        val document = PdfDocument()
        val titlePaint = Paint().apply { textSize = 16f; typeface = Typeface.DEFAULT_BOLD }
        val headPaint = Paint().apply { textSize = 11f; typeface = Typeface.DEFAULT_BOLD }
        val textPaint = Paint().apply { textSize = 10f }
        var pageNumber = 1
        var page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
        // y is the text baseline, so the first line sits one line height below the top margin: 40
        // + 14 = 54.
        var y = MARGIN + LINE_HEIGHT
        fun line(text: String, paint: Paint, indent: Float = 0f) {
            // Checked before drawing, so baselines stop at 802 (842 - 40). Example: y = 810 ends
            // the page, and the line is drawn at 54 on the next.
            if (y > PAGE_HEIGHT - MARGIN) {
                document.finishPage(page)
                pageNumber++
                page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
                y = MARGIN + LINE_HEIGHT
            }
            page.canvas.drawText(text, MARGIN + indent, y, paint)
            y += LINE_HEIGHT
        }
        line(title, titlePaint)
        y += LINE_HEIGHT / 2
        apps.forEach { app ->
            line(app.appName?.takeUnless { it.isBlank() } ?: app.packageName, headPaint)
            fields.forEach { field ->
                if (field != AppField.APP_NAME) {
                    // APP_NAME is skipped because the app's name already heads its block, and a
                    // field whose string form is empty produces no line.
                    val value = Helpers.valueToString(field.extract(app))
                    if (value.isNotEmpty()) {
                        line("${label(field)}: $value", textPaint, 12f)
                    }
                }
            }
            y += LINE_HEIGHT / 2
        }
        // The last page is finished even if it holds only the title. close runs in finally, so the
        // document is released even if writeTo throws, while out stays open for the caller.
        document.finishPage(page)
        try {
            document.writeTo(out)
        } finally {
            document.close()
        }
    }
}
