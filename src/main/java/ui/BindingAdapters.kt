/*
 * Turns dp into pixels by the display's density and builds the table's text cells. dpToPx supplies
 * createCell's padding.
 */
package ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** View helpers of the file viewer's table (also named views./D1.BindingAdapters in the code). */
object BindingAdapters {
    /**
     * The float result is truncated, so at density 1.5, 8 dp gives 12 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    // One table cell of [width] px: monospace 12sp, 8dp side padding, one line. The flag is set for
    // the header cells, drawn bold (the style ColumnWidthCalculator measures every cell with).
    @JvmStatic
    fun createCell(context: Context, width: Int, alignRight: Boolean): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        typeface = Typeface.create(Typeface.MONOSPACE, if (alignRight) Typeface.BOLD else Typeface.NORMAL)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val padding = dpToPx(context, 8)
        // Vertical padding is half the side padding by integer division, so 8 dp at density 1.75
        // (14 px) gives 7 px at top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2)
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
}
