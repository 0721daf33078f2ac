/*
 * Renders one page of a document to a bitmap using four stored arguments: the request's page
 * index, a target size, an optional region and the render options. The document arrives as the
 * value argument and must not be null. A null result from the document is never returned; a blank
 * white bitmap of the requested dimensions is returned in its place.
 */
import document.PageDocument;
import document.PageRequest;
import document.RenderOptions;
                    PageDocument document = (PageDocument) value;
                    Intrinsics.checkNotNullParameter(document, "document");
                    Size size = (Size) this.arg2;
                    Rect region = (Rect) this.arg0;
                    PageRequest request = (PageRequest) this.arg1;
                    RenderOptions options = (RenderOptions) this.arg3;
                    Bitmap bitmap;
                    // A null region renders the whole page at size. Otherwise a region of width by
                    // height is taken from the page scaled to size, offset by left and top. For
                    // example, Rect(100, 200, 300, 400) gives a 200 by 200 bitmap.
                    if (region == null) {
                        // renderMode from options is passed unchanged on both paths.
                        bitmap = document.renderPage(request.pageIndex, size.getWidth(), size.getHeight(), options.renderMode);
                        // A null render result is replaced by a bitmap of the same size.
                        // eraseColor(-1) fills it with 0xFFFFFFFF, which is opaque white.
                        if (bitmap == null) {
                            bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                            bitmap.eraseColor(-1);
                        }
                    } else {
                        int left = region.left;
                        int top = region.top;
                        bitmap = document.renderPageRegion(request.pageIndex, region.width(), region.height(), size.getWidth(), size.getHeight(), left, top, options.renderMode);
                        if (bitmap == null) {
                            // The fallback takes the region's dimensions, not size, so callers get
                            // the same bitmap size whether rendering succeeded or not.
                            bitmap = Bitmap.createBitmap(region.width(), region.height(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                            bitmap.eraseColor(-1);
                        }
                    }
                    return bitmap;
