/*
 * Renders each page of a PdfRenderer into an ImageView for a RecyclerView, doing the drawing off
 * the main thread. Binding a holder starts a coroutine in the given scope that renders on
 * Dispatchers.Default and then sets the bitmap. Each holder keeps its job, so rebinding or
 * recycling cancels the earlier render and clears the image. The passed-in Mutex serializes every
 * renderPage call.
 */
package viewer

import com.teldavo.appinspector.R
import databinding.PdfPageBinding
import androidx.viewbinding.ViewBindings
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Adapter that lazily renders PDF pages into ImageViews.
 */
class PdfPageAdapter(
    private val renderer: PdfRenderer,
    private val renderMutex: Mutex,
    private val scope: LifecycleCoroutineScope,
    private val pageWidth: Int
) : RecyclerView.Adapter<PageViewHolder>() {

    override fun getItemCount(): Int = renderer.pageCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_page, parent, false)
        val image = ViewBindings.findChildViewById(view, R.id.page_image) as ImageView?
        if (image == null) {
            val resourceName = view.resources.getResourceName(R.id.page_image)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = PdfPageBinding(view as FrameLayout, image, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // Cancels this holder's earlier render so a late bitmap from its previous position can't
        // land in the reused view.
        holder.job?.cancel()
        (holder.binding.image as ImageView).setImageBitmap(null)
        holder.job = scope.launch {
            val bitmap = withContext(Dispatchers.Default) { renderPage(position) }
            // The isActive check skips the update if the job was cancelled while the page was
            // rendering.
            if (bitmap != null && isActive) {
                (holder.binding.image as ImageView).setImageBitmap(bitmap)
            }
        }
    }

    override fun onViewRecycled(holder: PageViewHolder) {
        // Stops rendering for a view leaving the list and drops its bitmap.
        holder.job?.cancel()
        (holder.binding.image as ImageView).setImageBitmap(null)
    }

    private suspend fun renderPage(pageIndex: Int): Bitmap? {
        // The renderer allows only one open page at a time.
        renderMutex.withLock {
            return runCatching {
                // Returns null for a position past the page count; leaving the block also releases
                // the lock.
                if (pageIndex >= renderer.pageCount) return null
                val page = renderer.openPage(pageIndex)
                try {
                    // Keeps the page's aspect ratio at pageWidth, e.g. a 612x792 page at width
                    // 1080 gives 1080*792/612 = 1397.6, so 1397. The height is at least 1.
                    val height = (pageWidth.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
                    Bitmap.createBitmap(pageWidth, height, Bitmap.Config.ARGB_8888).apply {
                        // Fills the bitmap with white before rendering so areas the page doesn't
                        // paint aren't transparent.
                        eraseColor(Color.WHITE)
                        page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                } finally {
                    // Closing in finally frees the renderer for the next page even if rendering
                    // throws, and runCatching then turns the failure into null.
                    page.close()
                }
            }.getOrNull()
        }
    }
}
