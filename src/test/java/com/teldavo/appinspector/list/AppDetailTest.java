/*
 * Drives the app detail screen through a shadowed PackageManager. Each test installs fake
 * packages, starts MainActivity, navigates to the detail destination with a packageName argument,
 * and waits for the fragment's view model to fill its views. The tests cover the values shown, a
 * package that is not installed, saving the icon to the public Pictures folder at a chosen size
 * and format, and the toolbar intents for open, settings and uninstall. They also cover row taps
 * that copy the name, ask for usage access and open permissions. NATIVE graphics mode lets the
 * saved icon really be encoded and decoded.
 */
package com.teldavo.appinspector.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.appdetail.fragment.AppDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.MessageDigest;
import java.time.Duration;

/** The app detail screen and save icon. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDetailTest extends ListTestBase {
    /**
     * Used only as signature bytes; the test compares the screen against the SHA-256 fingerprint
     * derived from them.
     */
    private static final byte[] CERT = {0x30, 0x03, 0x02, 0x01, 0x07};

    private AppDetailFragment open(String packageName) {
        Bundle args = new Bundle();
        args.putString("packageName", packageName);
        // navigate goes to the detail destination with the package in its arguments; shown returns
        // the fragment now displayed, typed to the caller's expectation.
        navigate(R.id.appDetailsFragment, args);
        return shown();
    }

    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            // Writes each digest byte as two uppercase hex digits joined by colons; for example,
            // bytes 0x0A and 0xFF give "0A:FF". This is the fingerprint text the screen must show.
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void detailShowsThePackagesValues() throws Exception {
        PackageInfo info = installApp("com.example.alpha", "Alpha Notes");
        info.versionName = "3.1.4";
        info.setLongVersionCode(314);
        info.signatures = new Signature[] {new Signature(CERT)};
        // Installed again so the shadow holds the edited version name, version code and signature.
        shadowOf(pm()).installPackage(info);
        // Sets the installer, so the detail screen should name the store, checked below as "Google
        // Play".
        shadowOf(pm()).setInstallSourceInfo("com.example.alpha", "com.android.vending", "com.android.vending");
        start();
        open("com.example.alpha");
        // Waits on the fingerprint; once it is visible, the other values are checked without
        // further waiting.
        assertTrue(waitForText(sha256(CERT)));
        for (String text : new String[] {"Alpha Notes", "com.example.alpha", "3.1.4", "314", "34", "24", "Google Play"}) {
            assertTrue(text, visibleTexts().contains(text));
        }
    }

    @Test
    public void goneAppShowsNotInstalled() throws Exception {
        start();
        AppDetailFragment detail = open("com.example.gone");
        // Nothing is installed under this name, so the screen must fall back to the not-installed
        // message.
        assertTrue(waitForText(app().getString(R.string.detail_app_not_installed)));
        assertEquals(View.GONE, detail.binding.iconRow.getVisibility());
    }

    @Test
    public void saveIconWritesTheChosenSizeAndFormatAndSaysWhere() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        shadowOf(pm()).setApplicationIcon("com.example.alpha",
                new BitmapDrawable(app().getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        start();
        AppDetailFragment detail = open("com.example.alpha");
        // grantStatus turning FALSE is taken as the sign that loading has finished before the icon
        // is checked.
        assertTrue(waitFor(() -> Boolean.FALSE.equals(detail.getViewModel().grantStatus.getValue())));
        // The loaded icon stays once the binding's appInfo observer has rebound.
        assertTrue(poll(() -> detail.binding.logoImage.getDrawable() != null));
        // Advances a second of looper time so any later rebind runs, then confirms the icon is
        // still set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(detail.binding.logoImage.getDrawable());
        perform(R.id.action_save_icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.icon_resolution_spinner)).setSelection(4);
        ((Spinner) dialog.findViewById(R.id.icon_format_spinner)).setSelection(1);
        // Lets the spinners' selection callbacks run before Save reads them.
        idle();
        dialog.findViewById(R.id.save_button).performClick();
        // The file name is the app label, an underscore, the size and the format, for example
        // "Alpha Notes" + "_96x96" + ".jpeg".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Alpha Notes_96x96.jpeg");
        String saved = app().getString(R.string.icon_saved_to, file.getPath());
        assertTrue(waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only reads the width, height and MIME type without building the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals(96, options.outWidth);
        assertEquals(96, options.outHeight);
        assertEquals("image/jpeg", options.outMimeType);
    }

    @Test
    public void menuOpensTheAppItsSettingsAndUninstall() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        ComponentName launcher = addLauncher("com.example.alpha");
        start();
        AppDetailFragment detail = open("com.example.alpha");
        assertTrue(waitFor(() -> detail.getViewModel().appInfo.getValue() != null
                && Boolean.FALSE.equals(detail.getViewModel().grantStatus.getValue())));
        // Drops intents started while loading, so each read below returns the intent from the menu
        // action just performed.
        shadowOf(activity).clearNextStartedActivities();
        perform(R.id.action_open_app);
        // The open action must start the launcher activity registered by addLauncher.
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        perform(R.id.action_app_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings and uninstall both carry a URI of the form "package:" plus the package name.
        assertEquals("package:com.example.alpha", settings.getDataString());
        perform(R.id.action_uninstall_app);
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.alpha", uninstall.getDataString());
    }

    @Test
    public void rowsCopyAskForUsageAccessAndOpenPermissions() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        // Denies usage access to this app, so the last-used row shows the needs-access text and a
        // tap on it opens the dialog.
        app().getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app().getPackageName(), AppOpsManager.MODE_IGNORED);
        start();
        AppDetailFragment detail = open("com.example.alpha");
        assertTrue(waitForText(app().getString(R.string.last_used_needs_access)));
        detail.binding.labelLayout.performClick();
        // Tapping the label row puts the app name on the clipboard as the first clip item.
        assertEquals("Alpha Notes", app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(activity).clearNextStartedActivities();
        detail.binding.lastUsedLayout.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        detail.binding.permissionsLayout.performClick();
        idle();
        // The permissions row navigates inside the app, so it is checked by destination, not by a
        // started intent.
        assertEquals(R.id.appPermissionsFragment, currentDestination());
    }
}
