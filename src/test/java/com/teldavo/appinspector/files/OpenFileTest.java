package com.teldavo.appinspector.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ext.SdkExtensions;

import androidx.pdf.viewer.fragment.PdfViewerFragment;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.MainActivity;
import com.teldavo.appinspector.ui.fileviewer.OpenFileActivity;
import com.teldavo.appinspector.ui.fileviewer.PdfViewerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class OpenFileTest extends FilesTestBase {

    /** Sends a VIEW intent for the file to OpenFileActivity and returns the intent it starts. */
    private Intent openFromOtherApp(File file, String mimeType) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType);
        ActivityController<OpenFileActivity> open = Robolectric.buildActivity(OpenFileActivity.class, view).setup();
        waitFor(() -> open.get().isFinishing());
        Intent next = shadowOf(open.get()).getNextStartedActivity();
        open.destroy();
        return next;
    }

    /** Starts MainActivity with the intent OpenFileActivity sent, as Android would. */
    private void startMain(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    @Test
    public void csvFromAnotherAppOpensInTheViewer() throws Exception {
        File sent = writeFile("incoming", "shared list.csv", "name,package\nAlpha,com.alpha\n", 1L);
        Intent next = openFromOtherApp(sent, "text/csv");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CSV", next.getStringExtra("open_file_format"));

        startMain(next);
        waitFor(() -> currentDestination() == R.id.fileViewerFragment
                && ((androidx.recyclerview.widget.RecyclerView) view(R.id.csv_list)).getChildCount() > 0);
        assertEquals("name|package", FileViewerTest.cells(view(R.id.csv_header)));
    }

    @Test
    public void textFromAnotherAppOpensInTheViewer() throws Exception {
        File sent = writeFile("incoming", "notes.txt", "hello world\n", 1L);
        startMain(openFromOtherApp(sent, "text/plain"));
        waitFor(() -> currentDestination() == R.id.fileViewerFragment
                && ((androidx.recyclerview.widget.RecyclerView) view(R.id.text_list)).getChildCount() > 0);
        assertEquals("1|hello world", FileViewerTest.cells((android.widget.LinearLayout)
                ((androidx.recyclerview.widget.RecyclerView) view(R.id.text_list)).getChildAt(0)));
    }

    @Test
    public void pdfOpensThePdfViewerWhereTheExtensionAllows() throws Exception {
        int before = ReflectionHelpers.getStaticField(SdkExtensions.class, "R_EXTENSION_INT");
        ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", 13);
        try {
            openPdf();
        } finally {
            ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", before);
        }
    }

    private void openPdf() throws Exception {
        File sent = writeFile("incoming", "report.pdf", "%PDF-1.4\n%%EOF\n", 1L);
        startMain(openFromOtherApp(sent, "application/pdf"));

        Intent pdf = shadowOf(activity).getNextStartedActivity();
        // Other starts (e.g. the notification permission request) may come first.
        while (pdf.getComponent() == null) {
            pdf = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        File copy = new File(pdf.getStringExtra("extra_path"));
        assertTrue(copy.exists());

        ActivityController<PdfViewerActivity> viewer = Robolectric.buildActivity(PdfViewerActivity.class, pdf).setup();
        assertFalse(viewer.get().isFinishing());
        PdfViewerFragment fragment = (PdfViewerFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("pdf_viewer_fragment");
        assertNotNull(fragment.getDocumentUri());
        viewer.destroy();
    }

    @Test
    public void intentWithoutUriShowsErrorAndFinishes() {
        ActivityController<OpenFileActivity> open = Robolectric.buildActivity(OpenFileActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        assertEquals(open.get().getString(R.string.error_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(open.get().isFinishing());
    }
}
