/*
 * RowViewHolder exposes its LinearLayout so the adapters reach cells by child index;
 * PageViewHolder pairs a page's binding with the Job of its running render.
 */
package viewer

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.PdfPageBinding
import kotlinx.coroutines.Job

/** A row of cells (TableAdapter) or a line number and its text (LineNumberAdapter). */
class RowViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

/** One PDF page; [job] is the render running for it. */
class PageViewHolder(val binding: PdfPageBinding) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null
}
