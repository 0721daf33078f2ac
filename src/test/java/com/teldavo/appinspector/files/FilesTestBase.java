/*
 * Supplies file fixtures and activity launch helpers for the file tests. writeFile creates a file
 * under the app's files directory. startWith builds and resumes MainActivity from an intent and
 * drains the main looper. openViewer combines them: it passes a file's path, format and name as
 * extras, then waits until navigation reaches the file viewer. view reads from whichever fragment
 * is current, so it only works after one of the start helpers has run.
 */
package com.teldavo.appinspector.files;

import android.content.Intent;
import android.view.View;


import com.teldavo.appinspector.AppTest;
import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;

/** Helpers shared by the exported-files, file-viewer and open-file tests. */
abstract class FilesTestBase extends AppTest {

    /** Writes text to filesDir/dir/name with the given modification time. */
    protected File writeFile(String dir, String name, String text, long modified) throws Exception {
        File folder = new File(app().getFilesDir(), dir);
        // The mkdirs result is ignored; when the folder already exists it returns false, and the
        // file is still written into it.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        // Runs after try-with-resources has closed the writer, so no later write replaces the
        // given time; tests pass small values such as 1L.
        file.setLastModified(modified);
        return file;
    }

    protected <T extends View> T view(int id) {
        // Searches the current fragment's view, so requireView throws if that fragment has no view
        // yet.
        return currentFragment().requireView().findViewById(id);
    }

    /** Starts MainActivity with the given intent, as Android would. */
    protected void startWith(Intent intent) {
        // setup drives create, start and resume. The controller and activity fields are replaced,
        // so later helpers act on this new instance.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    /** Opens the file viewer on a file as the app does for a received file: MainActivity's open_file extras. */
    protected void openViewer(File file, String format) {
        startWith(new Intent(app(), MainActivity.class)
                .putExtra("open_file_path", file.getAbsolutePath())
                .putExtra("open_file_format", format)
                .putExtra("open_file_title", file.getName()));
        // Keeps polling because reaching the viewer can need more looper work than the single idle
        // in startWith.
        until(() -> currentDestination() == R.id.fileViewerFragment);
    }
}
