/*
 * Checks export of the app list through MainActivity. After installing two apps and storing the
 * enabled export fields, each test searches down to those apps and picks a format from the export
 * dialog. Once navigation reaches the file viewer, it reads the single file written to
 * filesDir/exports. Formats are picked by position (0 CSV, 1 text, 2 JSON, 3 PDF, as the
 * extensions show), and PdfDocumentShadow counts finished PDF pages. The last test checks that
 * confirming with no fields chosen leaves the stored choice as it was.
 */
package com.teldavo.appinspector.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

/** Export of the app list: each format writes the listed apps' chosen fields and opens. */
@Config(shadows = PdfDocumentShadow.class)
public class ExportTest extends ListTestBase {

    private void startWithTwoApps() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        installApp("com.example.beta", "Beta Maps");
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putStringSet("export_enabled_fields", Set.of("app_name", "package_name", "version_name")).commit();
        start();
        // Beta Maps being shown means the list has loaded.
        assertTrue(waitForText("Beta Maps"));
    }

    /** From the list's menu: searches down to the two test apps, exports in the format at position, returns the file. */
    private File export(int position, String extension) throws Exception {
        perform(R.id.action_search);
        ((SearchView) toolbarMenu().findItem(R.id.action_search).getActionView()).setQuery("com.example.", false);
        AppListFragment list = shown();
        assertTrue(waitFor(() -> list.getViewModel().filteredApps.getValue().size() == 2));
        perform(R.id.export_list);
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        // Taps the format at position in the export dialog, which writes the file and then opens
        // the viewer.
        formats.getListView().performItemClick(null, position, position);
        assertTrue(waitFor(() -> currentDestination() == R.id.fileViewerFragment));
        // Filtering by extension means a file from an earlier export in the same test, in another
        // format, is not counted; exactly one must match.
        File[] files = new File(app().getFilesDir(), "exports").listFiles((dir, name) -> name.endsWith("." + extension));
        assertEquals(1, files.length);
        // The name must be "app-list-", eight digits, a hyphen, six digits, then the extension.
        assertTrue(files[0].getName().matches("app-list-\\d{8}-\\d{6}\\." + extension));
        return files[0];
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void csvThenTxtExportBothWriteTheirFile() throws Exception {
        startWithTwoApps();
        // The CSV header is unquoted, while every value is quoted and each line ends with a
        // newline.
        assertEquals("App name,Package name,Version name\n"
                + "\"Alpha Notes\",\"com.example.alpha\",\"1.0\"\n"
                + "\"Beta Maps\",\"com.example.beta\",\"1.0\"\n", read(export(0, "csv")));
        // Back on the list, a second export is not blocked: the first one's ad cleared MainActivity.rewardedAdInProgress.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.appListFragment, currentDestination());
        // Text puts each app name on its own line, indents the other fields two spaces as "Label:
        // value", and separates apps with a blank line.
        assertEquals("Alpha Notes\n  Package name: com.example.alpha\n  Version name: 1.0\n\n"
                + "Beta Maps\n  Package name: com.example.beta\n  Version name: 1.0\n", read(export(1, "txt")));
    }

    @Test
    public void jsonHasCountGeneratedAndApps() throws Exception {
        startWithTwoApps();
        JSONObject json = new JSONObject(read(export(2, "json")));
        assertEquals(2, json.getInt("count"));
        // generated only has to be non-empty; its format is not checked.
        assertTrue(json.getString("generated").length() > 0);
        JSONArray apps = json.getJSONArray("apps");
        assertEquals("com.example.beta", apps.getJSONObject(1).getString("package_name"));
        // Each app object has three keys, one per enabled field.
        assertEquals(3, apps.getJSONObject(0).length());
    }

    @Test
    public void pdfWriterFinishesAPage() throws Exception {
        startWithTwoApps();
        // Reset because the counter is static and would otherwise keep counts from earlier tests.
        PdfDocumentShadow.finishedPages = 0;
        File pdf = export(3, "pdf");
        assertTrue(PdfDocumentShadow.finishedPages >= 1);
        assertTrue(pdf.length() > 0);
    }

    @Test
    public void emptyFieldChoiceKeepsTheStoredFields() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putStringSet("export_enabled_fields", Set.of("app_name")).commit();
        start();
        assertTrue(waitForText("Alpha Notes"));
        perform(R.id.export_list);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog fields = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the first item, expected to be the one stored field, unchecks it, so confirming
        // finds no field chosen.
        fields.getListView().performItemClick(null, 0, 0);
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(waitForText(app().getString(R.string.select_at_least_one_field)));
        // The rejected empty choice must not overwrite the stored set, which stays as app_name
        // alone.
        assertEquals(Set.of("app_name"), PreferenceManager.getDefaultSharedPreferences(app()).getStringSet("export_enabled_fields", null));
    }
}
