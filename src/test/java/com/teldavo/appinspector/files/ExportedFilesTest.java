/*
 * Tests for the exported files screen. openList writes two exports with different modification
 * times, opens the screen from the app list, and waits for rows. Each test then works the toolbar
 * menu dialogs, the search field or a row's buttons. It checks names(), the row text in display
 * order, or the intent the row started. The csv and txt fields keep the files, so delete tests can
 * check the disk.
 */
package com.teldavo.appinspector.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.appinspector.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

public class ExportedFilesTest extends FilesTestBase {

    /**
     * Set by openList; the csv file is the older export.
     */
    private File csv;
    private File txt;

    private void openList() throws Exception {
        // The last argument gives the older time to the csv and the newer one to the txt, so the
        // default order puts the txt first.
        csv = writeFile("exports", "app-list-old.csv", "name\nA\n", 1_600_000_000_000L);
        txt = writeFile("exports", "app-list-new.txt", "A\n", 1_700_000_000_000L);
        start();
        navigate(R.id.action_appListFragment_to_exportedFilesFragment);
        // Waits until at least one row is attached before any test reads the list.
        until(() -> names().length() > 0);
    }

    private RecyclerView list() {
        return view(R.id.exported_list);
    }

    /** The names of the rows shown, in order, joined by commas. */
    private String names() {
        // Reads only attached child views, so it reflects what is on screen, not the adapter's
        // full data.
        RecyclerView list = list();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.file_name);
            names.append(i == 0 ? "" : ",").append(name.getText());
        }
        return names.toString();
    }

    /**
     * Clicks a toolbar item and returns the dialog it opened, taken as the latest dialog shown.
     */
    private AlertDialog menuDialog(int itemId) {
        clickMenuItem(itemId);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsExportsNewestFirstAndSortsOldestFirst() throws Exception {
        openList();
        assertEquals("app-list-new.txt,app-list-old.csv", names());

        AlertDialog sort = menuDialog(R.id.menu_order);
        // Clicks the second sort entry, which must reverse the order to oldest first.
        sort.getListView().performItemClick(sort.getListView().getChildAt(1), 1, 1);
        until(() -> names().equals("app-list-old.csv,app-list-new.txt"));
    }

    @Test
    public void formatFilterHidesUncheckedFormats() throws Exception {
        openList();
        AlertDialog filter = menuDialog(R.id.menu_export_type);
        // Entries follow ExportFormat: CSV, TXT, JSON, PDF; unchecking TXT leaves the CSV file.
        filter.getListView().performItemClick(filter.getListView().getChildAt(1), 1, 1);
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> names().equals("app-list-old.csv"));
    }

    @Test
    public void searchNarrowsTheListByName() throws Exception {
        openList();
        // Opening the field lists all again (an empty query); the user types once that has shown.
        List<?> shown = ((ListAdapter<?, ?>) list().getAdapter()).getCurrentList();
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        // Compares references: the wait ends once the adapter holds a new list object, after the
        // empty query's refresh.
        until(() -> ((ListAdapter<?, ?>) list().getAdapter()).getCurrentList() != shown);
        ((SearchView) search.getActionView()).setQuery("OLD", false);
        // "OLD" matches "app-list-old.csv", so the name filter ignores case.
        until(() -> names().equals("app-list-old.csv"));
    }

    @Test
    public void shareOffersTheFileThroughTheFileProvider() throws Exception {
        openList();
        shadowOf(activity).clearNextStartedActivities(); // drops the notification permission request
        // The second row is the csv file, since the default order is newest first.
        list().getChildAt(1).findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        // The stream is a content URI under the exports path, not a file path.
        assertEquals(Uri.parse("content://com.teldavo.appinspector.fileprovider/exports/app-list-old.csv"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesFileFromDiskAndList() throws Exception {
        openList();
        // The first row is the newer txt file; deleting it leaves the csv.
        list().getChildAt(0).findViewById(R.id.delete_button).performClick();
        until(() -> names().equals("app-list-old.csv"));
        assertFalse(txt.exists());

        list().getChildAt(0).findViewById(R.id.delete_button).performClick();
        // Deleting the last row leaves an empty list, and the empty text is shown in its place.
        until(() -> list().getChildCount() == 0);
        assertFalse(csv.exists());
        assertEquals(View.VISIBLE, ((View) view(R.id.empty_text)).getVisibility());
    }
}
