package viewer

import com.teldavo.appinspector.R
import ui.BindingAdapters
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that shows table rows and highlights cells matching a search query.
 */
class TableAdapter(
    private val rows: List<List<String>>,
    private val columnWidths: IntArray
) : RecyclerView.Adapter<RowViewHolder>() {
    /**
     * A blank query shows every cell as plain text, with no highlight spans.
     */
    var query: String = ""
    /**
     * -1 means no current match; it never equals a position, so nothing gets the current-match
     * colour.
     */
    var highlightRow: Int = -1
    var highlightColumn: Int = -1

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // One cell per column, sized by the column's width.
            columnWidths.forEach { width ->
                addView(BindingAdapters.createCell(context, width, false))
            }
        }
        return RowViewHolder(row)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val data = rows[position]
        // The cell count comes from columnWidths, not the row, so values beyond the last column
        // are not shown.
        for (index in 0 until holder.layout.childCount) {
            val cell = holder.layout.getChildAt(index) as TextView
            // Rows shorter than the column count show empty cells.
            val value = data.getOrNull(index).orEmpty()
            cell.text = if (query.isBlank()) {
                value
            } else {
                value.highlighted(cell.context, query, position == highlightRow && index == highlightColumn)
            }
        }
    }
}

/**
 * Marks every case-insensitive occurrence of [query]; the current match uses a different colour.
 */
private fun String.highlighted(context: Context, query: String, isCurrent: Boolean): CharSequence {
    // Without this return, indexOf with an empty needle keeps finding the same offset and the loop
    // never ends.
    if (query.isEmpty()) return this
    val spannable = SpannableString(this)
    val color = ContextCompat.getColor(context, if (isCurrent) R.color.search_match_current else R.color.search_match)
    // Case is ignored character by character on the original text, so match offsets fit the spans.
    var start = indexOf(query, ignoreCase = true)
    while (start >= 0) {
        spannable.setSpan(BackgroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes after the match, so overlapping matches are not marked: "aaa" with
        // "aa" marks only 0..2.
        start = indexOf(query, start + query.length, ignoreCase = true)
    }
    return spannable
}
