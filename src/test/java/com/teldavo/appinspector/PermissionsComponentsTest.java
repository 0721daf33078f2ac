/*
 * Drives the app-detail screen into its permissions and components lists for one fake package and
 * checks what the lists show. installInspected installs the package with four permissions of three
 * protection levels and components of every kind. open navigates to the detail screen with the
 * package name and taps the chosen row. row finds a laid-out list child by its header or component
 * text so it can be tapped. The wait helpers poll until the lists show or drop a text.
 */
package com.teldavo.appinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The per-app permissions and components screens, opened from the app detail screen. */
@Config(qualifiers = "h1600dp") // tall enough that every row of the lists is laid out
public class PermissionsComponentsTest extends AppTest {
    private static final String PKG = "com.example.inspected";

    /**
     * Registers the permission so the package manager can report its label and protection level.
     */
    private void addPermission(String name, String label, int level) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.nonLocalizedLabel = label;
        info.protectionLevel = level;
        shadowOf(pm()).addPermissionInfo(info);
    }

    private ActivityInfo activity(String name, boolean exported) {
        ActivityInfo info = new ActivityInfo();
        info.name = name;
        info.packageName = PKG;
        info.exported = exported;
        info.enabled = true;
        return info;
    }

    private PackageInfo installInspected() {
        PackageInfo info = installApp(PKG, "Inspected");
        // With one dangerous, two normal and one signature permission, the headers read Normal
        // (2), Dangerous (1) and Signature (1).
        addPermission("com.example.CAMERA_USE", "Use camera", PermissionInfo.PROTECTION_DANGEROUS);
        addPermission("com.example.NET", "Use network", PermissionInfo.PROTECTION_NORMAL);
        addPermission("com.example.VIBRATE", "Vibrate", PermissionInfo.PROTECTION_NORMAL);
        addPermission("com.example.SIGNED", "Signed only", PermissionInfo.PROTECTION_SIGNATURE);
        info.requestedPermissions = new String[] {"com.example.CAMERA_USE", "com.example.NET", "com.example.VIBRATE", "com.example.SIGNED"};
        // Flags line up with requestedPermissions by index. Only com.example.NET is granted, so
        // only Use network shows Granted.
        info.requestedPermissionsFlags = new int[] {0, PackageInfo.REQUESTED_PERMISSION_GRANTED, 0, 0};
        ActivityInfo main = activity(PKG + ".MainActivity", true);
        ActivityInfo hidden = activity(PKG + ".HiddenActivity", false);
        ServiceInfo service = new ServiceInfo();
        service.name = PKG + ".SyncService";
        service.packageName = PKG;
        service.enabled = true;
        // Receivers are described by ActivityInfo, so the same helper builds this exported one.
        ActivityInfo receiver = activity(PKG + ".BootReceiver", true);
        ProviderInfo provider = new ProviderInfo();
        provider.name = PKG + ".DataProvider";
        provider.packageName = PKG;
        provider.enabled = true;
        provider.authority = PKG + ".data";
        // On screen the provider's permissions appear shortened: com.example.READ and
        // com.example.WRITE show as Permission: READ / WRITE.
        provider.readPermission = "com.example.READ";
        provider.writePermission = "com.example.WRITE";
        info.activities = new ActivityInfo[] {main, hidden};
        info.services = new ServiceInfo[] {service};
        info.receivers = new ActivityInfo[] {receiver};
        info.providers = new ProviderInfo[] {provider};
        // Installing again replaces the package installApp made, now with its components and
        // permission flags.
        shadowOf(pm()).installPackage(info);
        return info;
    }

    /** From the app's start to the detail screen (as a list row's tap opens it), then a tap on one of its rows. */
    private void open(boolean components) {
        // The package is installed before start() so the app sees it from launch.
        installInspected();
        start();
        Bundle args = new Bundle();
        args.putString("packageName", PKG);
        navigate(R.id.appDetailsFragment, args);
        AppDetailFragment detail = (AppDetailFragment) currentFragment();
        View row = components ? detail.binding.componentsLayout : detail.binding.permissionsLayout;
        // Tapping before the row has a listener would do nothing, so the test waits for one.
        until(row::hasOnClickListeners);
        row.performClick();
        idle();
    }

    private List<String> waitForList(String text) throws InterruptedException {
        assertTrue("shows " + text, waitForText(text));
        return visibleTexts();
    }

    /** Idles until the list (diffed off the main thread) no longer shows the text. */
    private void waitForGone(String text) {
        until(() -> !visibleTexts().contains(text));
    }

    private View row(String text) {
        // Only children the list has laid out are searched; a row outside them ends in the
        // AssertionError below.
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Header rows are matched by their title, component rows by their name.
            if (child.findViewById(R.id.header_title) != null
                    && ((TextView) child.findViewById(R.id.header_title)).getText().toString().equals(text)) {
                return child;
            }
            if (child.findViewById(R.id.component_name) != null
                    && ((TextView) child.findViewById(R.id.component_name)).getText().toString().equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void permissionsAreGroupedByLevelWithGrantStatesSearchAndCollapse() throws Exception {
        open(false);
        assertEquals(R.id.appPermissionsFragment, currentDestination());
        // The 15 texts from the first header are 3 headers plus 4 rows of 3 texts each (label,
        // name, grant state). Normal holds 2 rows, Dangerous and Signature 1 each, and Use network
        // comes before Vibrate by label.
        List<String> texts = waitForList("Normal (2)");
        // Groups in level order, rows sorted by label inside a group, with their grant state.
        assertEquals(List.of("Normal (2)", "Use network", "com.example.NET", "Granted", "Vibrate", "com.example.VIBRATE", "Not granted",
                "Dangerous (1)", "Use camera", "com.example.CAMERA_USE", "Not granted",
                "Signature (1)", "Signed only", "com.example.SIGNED", "Not granted"),
                texts.subList(texts.indexOf("Normal (2)"), texts.indexOf("Normal (2)") + 15));

        // A header tap collapses its group; the count stays.
        row("Normal (2)").performClick();
        // The test waits for the collapsed rows to leave before it checks the header.
        waitForGone("Use network");
        assertTrue(visibleTexts().contains("Normal (2)"));

        // Search matches the label or the raw name; while it is active a collapsed group shows its matches.
        searchFor(R.id.search_item, "use");
        // "use" matches Use network and Use camera, the latter also through CAMERA_USE, but
        // neither Vibrate nor Signed only. Counts shrink to the matches, so Normal (2) becomes
        // Normal (1), and Use network shows although its group was collapsed.
        waitForGone("Signed only");
        texts = visibleTexts();
        assertTrue(texts.containsAll(List.of("Normal (1)", "Use network", "Dangerous (1)", "Use camera")));
        assertFalse(texts.contains("Vibrate"));

        searchFor(R.id.search_item, "nothing like this");
        // A query with no match leaves the empty-state text.
        assertTrue(waitForText(app().getString(R.string.permissions_empty)));
        // The menu's "app settings" opens the system app-info page; where nothing can, a toast says so.
        shadowOf(activity).clearNextStartedActivities(); // drops the notification permission request
        clickMenuItem(R.id.open_app_settings);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The data is the package URI of the inspected app.
        assertEquals("package:" + PKG, info.getDataString());
        // With checkActivities on, starting an activity that nothing resolves throws, so the
        // second tap takes the toast path.
        shadowOf(app()).checkActivities(true);
        clickMenuItem(R.id.open_app_settings);
        assertEquals(app().getString(R.string.cannot_open_settings), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void componentsAreGroupedByTypeAndTheExportedActivityStarts() throws Exception {
        open(true);
        assertEquals(R.id.appComponentsFragment, currentDestination());
        // Headers give the type and count: two activities and one of each other kind. The
        // subtitles show the exported and enabled states and the provider's authority.
        List<String> texts = waitForList("Activities (2)");
        assertTrue(texts.containsAll(List.of("Services (1)", "Receivers (1)", "Providers (1)",
                "Exported: yes · Enabled: yes", "Exported: no · Enabled: yes",
                "Permission: READ / WRITE", "Authority: " + PKG + ".data")));
        // Activities come before Services.
        assertTrue(texts.indexOf("Activities (2)") < texts.indexOf("Services (1)"));

        // A header tap collapses its group.
        row("Receivers (1)").performClick();
        // Collapsing the receivers group removes its only row.
        waitForGone(PKG + ".BootReceiver");

        // The exported activity starts; the hidden one is reported, not started.
        shadowOf(activity).clearNextStartedActivities(); // drops the notification permission request
        row(PKG + ".HiddenActivity").performClick();
        idle();
        // The non-exported activity starts nothing; a toast naming it appears instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(app().getString(R.string.component_cannot_start, PKG + ".HiddenActivity"), ShadowToast.getTextOfLatestToast());
        row(PKG + ".MainActivity").performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The exported activity starts with an explicit component in the inspected package.
        assertEquals(new ComponentName(PKG, PKG + ".MainActivity"), started.getComponent());

        // "sync" matches only SyncService, so the Activities header disappears while Services (1)
        // remains. This screen's search item has its own id.
        searchFor(R.id.menu_search, "sync");
        waitForGone("Activities (2)");
        assertTrue(visibleTexts().contains("Services (1)"));
        searchFor(R.id.menu_search, "nothing like this");
        // With no match, the components empty-state text appears.
        assertTrue(waitForText(app().getString(R.string.components_empty)));
    }
}
