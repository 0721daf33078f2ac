package com.teldavo.appinspector.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import app.export.SortDialogClickListener;

import com.teldavo.appinspector.AppTest;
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

/** Export of the app list (issue 7): each format writes the listed apps' chosen fields and opens. */
@Config(shadows = PdfDocumentShadow.class)
public class ExportTest extends AppTest {

    /** Exports the two test apps (the list searched down to them) in the format at position; returns the file. */
    private File export(int position, String extension) throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        installApp("com.example.beta", "Beta Maps");
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putStringSet("export_enabled_fields", Set.of("app_name", "package_name", "version_name")).commit();
        start();
        assertTrue(waitForText("Beta Maps"));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        AppListFragment list = (AppListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        list.onSearchQuery("com.example.");
        for (int attempt = 0; attempt < 100 && list.getViewModel().filteredApps.getValue().size() != 2; attempt++) {
            Thread.sleep(50);
            idle();
        }
        list.exportAppsList();
        idle();
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        formats.getListView().performItemClick(null, position, position);
        File dir = new File(app().getFilesDir(), "exports");
        for (int attempt = 0; attempt < 100 && currentDestination() != R.id.fileViewerFragment; attempt++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(R.id.fileViewerFragment, currentDestination());
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("app-list-\\d{8}-\\d{6}\\." + extension));
        return files[0];
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void csvHasHeaderAndQuotedCells() throws Exception {
        String csv = read(export(0, "csv"));
        assertEquals("App name,Package name,Version name\n"
                + "\"Alpha Notes\",\"com.example.alpha\",\"1.0\"\n"
                + "\"Beta Maps\",\"com.example.beta\",\"1.0\"\n", csv);
    }

    @Test
    public void txtHasLabelLines() throws Exception {
        String txt = read(export(1, "txt"));
        assertEquals("Alpha Notes\n  Package name: com.example.alpha\n  Version name: 1.0\n\n"
                + "Beta Maps\n  Package name: com.example.beta\n  Version name: 1.0\n", txt);
    }

    @Test
    public void jsonHasCountGeneratedAndApps() throws Exception {
        JSONObject json = new JSONObject(read(export(2, "json")));
        assertEquals(2, json.getInt("count"));
        assertTrue(json.getString("generated").length() > 0);
        JSONArray apps = json.getJSONArray("apps");
        assertEquals("com.example.beta", apps.getJSONObject(1).getString("package_name"));
        assertEquals(3, apps.getJSONObject(0).length());
    }

    @Test
    public void pdfHasAPage() throws Exception {
        File pdf = export(3, "pdf");
        String text = read(pdf);
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("/Type /Page") || text.contains("/Type/Page"));
    }

    @Test
    public void emptyFieldChoiceKeepsTheStoredFields() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putStringSet("export_enabled_fields", Set.of("app_name")).commit();
        start();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        AppListFragment list = (AppListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        new SortDialogClickListener(list, 0).onClick(null, 0);
        idle();
        AlertDialog fields = (AlertDialog) ShadowDialog.getLatestDialog();
        fields.getListView().performItemClick(null, 0, 0);
        fields.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(waitForText(app().getString(R.string.select_at_least_one_field)));
        assertEquals(Set.of("app_name"), PreferenceManager.getDefaultSharedPreferences(app()).getStringSet("export_enabled_fields", null));
    }
}
