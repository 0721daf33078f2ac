package com.teldavo.appinspector.files;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.appinspector.R;

import org.junit.Test;

import java.io.File;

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
        File file = writeFile("exports", name, text, 1_700_000_000_000L);
        start();
        openViewer(file, format);
    }

    private String firstRow(int listId) throws Exception {
        waitFor(() -> ((RecyclerView) view(listId)).getChildCount() > 0);
        return cells((LinearLayout) ((RecyclerView) view(listId)).getChildAt(0));
    }

    private void search(String query) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_find);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
    }

    private String matchCount() {
        return ((TextView) view(R.id.find_count)).getText().toString();
    }

    @Test
    public void csvShowsHeaderAndRows() throws Exception {
        open("apps.csv", "name,package\nAlpha,com.alpha\n\"Be, ta\",com.beta\n", "CSV");
        assertEquals("Alpha|com.alpha", firstRow(R.id.csv_list));
        assertEquals("name|package", cells(view(R.id.csv_header)));
        assertEquals(2, ((RecyclerView) view(R.id.csv_list)).getAdapter().getItemCount());
    }

    @Test
    public void textShowsNumberedLines() throws Exception {
        open("apps.txt", "first line\nsecond line\n", "TXT");
        assertEquals("1|first line", firstRow(R.id.text_list));
    }

    @Test
    public void searchCountsMatchesAndNextMovesToTheSecond() throws Exception {
        open("apps.txt", "alpha beta\ngamma\nBeta again\n", "TXT");
        firstRow(R.id.text_list);
        search("beta");
        waitFor(() -> matchCount().equals("1 of 2"));
        ((android.view.View) view(R.id.find_next)).performClick();
        assertEquals("2 of 2", matchCount());
    }

    @Test
    public void unmatchedSearchShowsNoMatches() throws Exception {
        open("apps.json", "{\"name\": \"alpha\"}\n", "JSON");
        firstRow(R.id.text_list);
        search("zeta");
        waitFor(() -> matchCount().equals(activity.getString(R.string.find_no_matches)));
    }

    @Test
    public void emptyFileShowsItsMessage() throws Exception {
        open("empty.txt", "", "TXT");
        waitFor(() -> ((TextView) view(R.id.error_text)).getText().toString()
                .equals(activity.getString(R.string.file_empty)));
    }

    @Test
    public void pdfRendererFailureShowsErrorInsteadOfCrashing() throws Exception {
        // Under Robolectric PdfRenderer fails with an Error, not an Exception.
        open("report.pdf", "%PDF-1.4\n%%EOF\n", "PDF");
        waitFor(() -> ((TextView) view(R.id.error_text)).getText().toString()
                .equals(activity.getString(R.string.file_error)));
    }
}
