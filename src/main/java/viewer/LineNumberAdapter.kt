/*
 * Shows text lines in a RecyclerView, each row a gray line number beside a fixed-width monospace
 * text cell. On every bind the text cell gets either the plain line or, while a query is set, a
 * SpannableString with a background span over each case-insensitive match.
 */
package viewer

import com.teldavo.appinspector.R
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.BindingAdapters

/**
 * Numbered monospace text lines of [width] px; marks matches of [query], the current one
 * (highlightRow, highlightColumn) in its own colour.
 */
class LineNumberAdapter(
    private val lines: List<String>,
    private val width: Int
) : RecyclerView.Adapter<RowViewHolder>() {
    /**
     * These are plain properties, so changing them redraws nothing until the affected rows are
     * bound again. A row or column of -1 matches no position or offset, so no match is drawn as
     * current.
     */
    var query: String = ""
    var highlightRow: Int = -1
    var highlightColumn: Int = -1

    override fun getItemCount(): Int = lines.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val context = parent.context
        val padding = BindingAdapters.dpToPx(context, 6)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Children are added in this order because onBindViewHolder reads them back by index:
            // 0 is the number, 1 the text.
            addView(monoText(context).apply {
                setTextColor(Color.GRAY)
                minWidth = BindingAdapters.dpToPx(context, 40)
                setPadding(padding, 0, padding, 0)
            })
            addView(monoText(context).apply {
                // The text cell is fixed at the adapter's width in px, while the row itself wraps
                // its content.
                layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, 0, padding, 0)
            })
        }
        return RowViewHolder(row)
    }

    private fun monoText(context: android.content.Context) = TextView(context).apply {
        typeface = Typeface.MONOSPACE
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val line = lines[position]
        (holder.layout.getChildAt(0) as TextView).text = (position + 1).toString()
        val textView = holder.layout.getChildAt(1) as TextView
        // Besides skipping the spans, this return keeps the loop below from running on an empty
        // query, where indexOf would return the same offset on every turn.
        if (query.isEmpty()) {
            textView.text = line
            return
        }
        val spannable = SpannableString(line)
        // Case is ignored character by character on the original line, so match offsets fit the
        // spans.
        var start = line.indexOf(query, ignoreCase = true)
        while (start >= 0) {
            // A match is current only when it begins exactly at highlightColumn on highlightRow;
            // other matches on that row keep the ordinary colour.
            val current = position == highlightRow && start == highlightColumn
            val color = ContextCompat.getColor(textView.context, if (current) R.color.search_match_current else R.color.search_match)
            spannable.setSpan(BackgroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching resumes after the match, so matches never overlap. In "Foo foo" the query
            // "foo" marks 0–3 and 4–7, and in "aaa" the query "aa" marks only 0–2.
            start = line.indexOf(query, start + query.length, ignoreCase = true)
        }
        textView.text = spannable
    }
}
