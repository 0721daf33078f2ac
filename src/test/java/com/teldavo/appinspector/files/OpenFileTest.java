/*
 * Checks the path a file takes when another app asks to view it. OpenFileActivity receives a VIEW
 * intent, finishes, and leaves behind the intent it started. For CSV and text, the tests feed that
 * intent to MainActivity through startWith and expect the file viewer to show the parsed rows. For
 * PDF, they expect PdfViewerActivity with a copy of the file. The PDF test changes a static
 * SdkExtensions field for its duration, and one test checks the toast shown for an intent with no
 * data.
 */
package com.teldavo.appinspector.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.widget.LinearLayout;

import androidx.pdf.viewer.fragment.PdfViewerFragment;
import androidx.recyclerview.widget.RecyclerView;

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
        // Uri.fromFile gives a file URI for the fixture written under filesDir, typed with the
        // given MIME type.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType);
        ActivityController<OpenFileActivity> open = Robolectric.buildActivity(OpenFileActivity.class, view).setup();
        // The follow-up start is only reliably recorded once OpenFileActivity is finishing, so the
        // test waits for that first.
        until(() -> open.get().isFinishing());
        // The shadow records the started intent instead of launching it, which lets the caller
        // hand it to startWith itself.
        Intent next = shadowOf(open.get()).getNextStartedActivity();
        // Destroyed so the handoff activity does not stay alive alongside the activity the test
        // starts next.
        open.destroy();
        return next;
    }

    private String row(int listId, int position) {
        // Reads a laid-out child of the list by position and joins its cells with "|" through
        // FileViewerTest.cells, so only rows currently attached can be read.
        return FileViewerTest.cells((LinearLayout) ((RecyclerView) view(listId)).getChildAt(position));
    }

    @Test
    public void csvFromAnotherAppOpensInTheViewer() throws Exception {
        // The quoted "Be, ta" field checks that a comma inside quotes stays within a single cell.
        File sent = writeFile("incoming", "shared list.csv", "name,package\nAlpha,com.alpha\n\"Be, ta\",com.beta\n", 1L);
        Intent next = openFromOtherApp(sent, "text/csv");
        // The handoff must target MainActivity with format "CSV", which is what MainActivity later
        // uses to pick the viewer.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CSV", next.getStringExtra("open_file_format"));

        startWith(next);
        until(() -> currentDestination() == R.id.fileViewerFragment
                && ((RecyclerView) view(R.id.csv_list)).getChildCount() == 2);
        assertEquals("name|package", FileViewerTest.cells(view(R.id.csv_header)));
        assertEquals("Alpha|com.alpha", row(R.id.csv_list, 0));
        assertEquals("Be, ta|com.beta", row(R.id.csv_list, 1));
    }

    @Test
    public void textFromAnotherAppOpensInTheViewer() throws Exception {
        File sent = writeFile("incoming", "notes.txt", "hello world\nsecond line\n", 1L);
        startWith(openFromOtherApp(sent, "text/plain"));
        until(() -> currentDestination() == R.id.fileViewerFragment
                && ((RecyclerView) view(R.id.text_list)).getChildCount() >= 2);
        // Text rows carry a line number starting at 1 before the line's content.
        assertEquals("1|hello world", row(R.id.text_list, 0));
        assertEquals("2|second line", row(R.id.text_list, 1));
    }

    @Test
    public void pdfOpensThePdfViewerWhereTheExtensionAllows() throws Exception {
        // Saves the current value so the finally block can put it back; otherwise the static
        // change would carry into later tests in the same process.
        int before = ReflectionHelpers.getStaticField(SdkExtensions.class, "R_EXTENSION_INT");
        // Sets the extension level that SdkExtensions reports, so the PDF branch that depends on
        // it can be taken.
        ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", 13);
        try {
            openPdf();
        } finally {
            ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", before);
        }
    }

    private void openPdf() throws Exception {
        // Holds only a header and an end marker; the test checks the handoff and fragment setup,
        // not rendering.
        File sent = writeFile("incoming", "report.pdf", "%PDF-1.4\n%%EOF\n", 1L);
        startWith(openFromOtherApp(sent, "application/pdf"));

        // Other starts (e.g. the notification permission request) may come first.
        Intent pdf;
        // Stops at the first intent with a component, or when none are left; in that case pdf is
        // null and the assertion below throws.
        do {
            pdf = shadowOf(activity).getNextStartedActivity();
        } while (pdf != null && pdf.getComponent() == null);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // extra_path names a copy the app made of the received file; the test only requires that
        // it exists.
        File copy = new File(pdf.getStringExtra("extra_path"));
        assertTrue(copy.exists());

        ActivityController<PdfViewerActivity> viewer = Robolectric.buildActivity(PdfViewerActivity.class, pdf).setup();
        // An activity that is not finishing has accepted the path it was given.
        assertFalse(viewer.get().isFinishing());
        PdfViewerFragment fragment = (PdfViewerFragment) viewer.get().getSupportFragmentManager().findFragmentByTag("pdf_viewer_fragment");
        // A non-null document URI shows the fragment found by its tag was given a document to
        // load.
        assertNotNull(fragment.getDocumentUri());
        viewer.destroy();
    }

    @Test
    public void intentWithoutUriShowsErrorAndFinishes() {
        // No data URI is set, and setup runs onCreate directly, so the toast and finish are
        // checked without waiting.
        ActivityController<OpenFileActivity> open = Robolectric.buildActivity(OpenFileActivity.class, new Intent(Intent.ACTION_VIEW)).setup();
        assertEquals(open.get().getString(R.string.error_open_file), ShadowToast.getTextOfLatestToast());
        assertTrue(open.get().isFinishing());
    }
}
