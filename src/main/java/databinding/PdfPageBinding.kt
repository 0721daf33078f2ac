package databinding

import android.widget.FrameLayout
import android.widget.ImageView

/** Views of layout item_pdf_page. */
class PdfPageBinding(val root: FrameLayout, val image: ImageView, val unused: Boolean)
