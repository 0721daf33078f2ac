// Stand-in for androidx.pdf's PdfViewerFragment (androidx.pdf is not served): a plain fragment that
// shows the document's pages, one ImageView each, rendered with android.graphics.pdf.PdfRenderer.
// Public API as in the library: documentUri, isTextSearchActive, onLoadDocumentSuccess/Error.
package androidx.pdf.viewer.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PdfViewerFragment extends Fragment {
    private Uri documentUri;
    private boolean textSearchActive;
    private RecyclerView pages;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PdfViewerFragment() {
    }

    public final Uri getDocumentUri() {
        return documentUri;
    }

    public final void setDocumentUri(Uri uri) {
        documentUri = uri;
        if (pages != null) {
            load();
        }
    }

    public final boolean isTextSearchActive() {
        return textSearchActive;
    }

    // PdfRenderer offers no search UI here; the flag is only kept.
    public final void setTextSearchActive(boolean active) {
        textSearchActive = active;
    }

    public void onLoadDocumentSuccess() {
    }

    public void onLoadDocumentError(Throwable error) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pages = new RecyclerView(requireContext());
        pages.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (documentUri != null) {
            load();
        }
        return pages;
    }

    @Override
    public void onDestroyView() {
        close();
        pages = null;
        super.onDestroyView();
    }

    /**
     * Opens the file and reports success or error synchronously, before onCreateView returns when
     * a document is already set; the library loads the document in the background and reports
     * later.
     */
    private void load() {
        close();
        try {
            descriptor = requireContext().getContentResolver().openFileDescriptor(documentUri, "r");
            // A password-protected file fails here and goes to onLoadDocumentError; the library
            // asks the user for the password instead.
            renderer = new PdfRenderer(descriptor);
            pages.setAdapter(new PageAdapter(renderer));
            onLoadDocumentSuccess();
        } catch (Throwable error) {
            // PdfRenderer may fail with an Error (not only an IOException) where the platform lacks it.
            close();
            onLoadDocumentError(error);
        }
    }

    private void close() {
        if (pages != null) {
            pages.setAdapter(null);
        }
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Throwable ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    private static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final PdfRenderer renderer;

        PageAdapter(PdfRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getItemCount() {
            return renderer.getPageCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }
        }
    }
}
