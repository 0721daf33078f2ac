/*
 * Tests for the file viewer. Each test writes one export with a fixed time and opens it in a given
 * format through openViewer. It then waits for the text list, the CSV list or the error text to
 * fill, drives the find field and the next and previous buttons, and reads the match count or the
 * background-colored spans.
 */
package com.teldavo.appinspector.files;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.appinspector.R;

import org.junit.Test;

/** The file viewer: search in text, the empty file, a PDF that can't be rendered. CSV and text content: OpenFileTest. */
public class FileViewerTest extends FilesTestBase {

    /** The text of the cells of a row view (a LinearLayout of TextViews), joined by "|". */
    static String cells(LinearLayout row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
        }
        return text.toString();
    }

    private void open(String name, String text, String format) throws Exception {
        // Every file gets the same modification time, so only its content and format differ
        // between tests.
        openViewer(writeFile("exports", name, text, 1_700_000_000_000L), format);
    }

    private void awaitLines() {
        // Waits for the first line view, because the file is loaded and laid out after openViewer
        // returns.
        until(() -> ((RecyclerView) view(R.id.text_list)).getChildCount() > 0);
    }

    private String matchCount() {
        return ((TextView) view(R.id.find_count)).getText().toString();
    }

    private void click(int id) {
        ((View) view(id)).performClick();
        // Idles so the match count is updated before the caller reads it.
        idle();
    }

    @Test
    public void searchCountsMatchesAndNextAndPreviousWrapAround() throws Exception {
        // "beta" appears in the first line and, as "Beta", in the third, so there are two matches
        // regardless of case.
        open("apps.txt", "alpha beta\ngamma\nBeta again\n", "TXT");
        awaitLines();
        searchFor(R.id.action_find, "beta");
        // The first match is selected as soon as the search runs.
        until(() -> matchCount().equals("1 of 2"));
        click(R.id.find_next);
        assertEquals("2 of 2", matchCount());
        // Next from the last match wraps around to the first.
        click(R.id.find_next);
        assertEquals("1 of 2", matchCount());
        // Previous from the first match wraps around to the last.
        click(R.id.find_prev);
        assertEquals("2 of 2", matchCount());
    }

    /** The marked pieces of a shown cell or line, joined. */
    private static String marked(TextView view) {
        // Assumes the shown text is Spanned; it joins the text under each BackgroundColorSpan, in
        // the order getSpans returns them.
        Spanned text = (Spanned) view.getText();
        StringBuilder marks = new StringBuilder();
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            marks.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return marks.toString();
    }

    @Test
    public void searchMarksTheMatchesAfterADottedCapitalI() throws Exception {
        // "İ" lower-cases to two characters, so offsets taken from a lower-cased copy would miss.
        open("apps.csv", "name\n\u0130x x\n", "CSV");
        until(() -> ((RecyclerView) view(R.id.csv_list)).getChildCount() > 0);
        searchFor(R.id.action_find, "x");
        until(() -> matchCount().equals("1 of 1"));
        LinearLayout row = (LinearLayout) ((RecyclerView) view(R.id.csv_list)).getChildAt(0);
        // Both x's in the cell are marked, so "xx" is expected. That proves the marks line up with
        // the original text.
        assertEquals("xx", marked((TextView) row.getChildAt(0)));
        open("apps.txt", "\u0130x x\n", "TXT");
        awaitLines();
        searchFor(R.id.action_find, "x");
        until(() -> matchCount().equals("1 of 2"));
        LinearLayout line = (LinearLayout) ((RecyclerView) view(R.id.text_list)).getChildAt(0);
        assertEquals("xx", marked((TextView) line.getChildAt(1)));
    }

    @Test
    public void unmatchedSearchShowsNoMatches() throws Exception {
        open("apps.json", "{\"name\": \"alpha\"}\n", "JSON");
        awaitLines();
        searchFor(R.id.action_find, "zeta");
        // A query with no hits shows the "no matches" string in place of a count.
        until(() -> matchCount().equals(activity.getString(R.string.find_no_matches)));
    }

    @Test
    public void emptyFileShowsItsMessage() throws Exception {
        // A file with zero bytes shows the empty-file message in the error text, not an empty
        // list.
        open("empty.txt", "", "TXT");
        until(() -> ((TextView) view(R.id.error_text)).getText().toString()
                .equals(activity.getString(R.string.file_empty)));
    }

    @Test
    public void pdfRendererFailureShowsErrorInsteadOfCrashing() throws Exception {
        // Under Robolectric PdfRenderer fails with an Error, not an Exception.
        open("report.pdf", "%PDF-1.4\n%%EOF\n", "PDF");
        until(() -> ((TextView) view(R.id.error_text)).getText().toString()
                .equals(activity.getString(R.string.file_error)));
    }
}
