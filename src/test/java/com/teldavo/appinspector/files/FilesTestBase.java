package com.teldavo.appinspector.files;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.teldavo.appinspector.AppTest;
import com.teldavo.appinspector.R;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers shared by the exported-files, file-viewer and open-file tests. */
abstract class FilesTestBase extends AppTest {

    /** The default ViewModel factory keeps the first test's Application in a static; drop it. */
    @Before
    public void resetViewModelFactory() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    /** Writes text to filesDir/dir/name with the given modification time. */
    protected File writeFile(String dir, String name, String text, long modified) throws Exception {
        File folder = new File(app().getFilesDir(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; work on other threads gets time too. */
    protected void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** The fragment shown by the nav host. */
    protected Fragment currentFragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected <T extends View> T view(int id) {
        return currentFragment().requireView().findViewById(id);
    }

    /** Opens the file viewer on a file, as the app list does after an export. */
    protected void openViewer(File file, String format) {
        Bundle args = new Bundle();
        args.putString("filePath", file.getAbsolutePath());
        args.putString("format", format);
        args.putString("title", file.getName());
        navigate(R.id.fileViewerFragment, args);
    }
}
