/*
 * Startup tests: installed apps must appear in the first screen's list, and both periodic works
 * must be enqueued exactly once after start.
 */
package com.teldavo.appinspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;

import org.junit.Test;

import java.util.List;

/** The start: Application, then MainActivity through resume, showing the installed apps. */
public class ShellTest extends AppTest {
    @Test
    public void startShowsInstalledAppsInTheList() throws Exception {
        installApp("com.example.alpha", "Alpha Notes");
        installApp("com.example.beta", "Beta Maps");
        start();
        assertEquals(R.id.appListFragment, currentDestination());
        // waitForText returns false if the label never appears, so the list is checked only after
        // it has loaded.
        assertTrue(waitForText("Alpha Notes"));
        assertTrue(visibleTexts().contains("com.example.beta"));
    }

    @Test
    public void startEnqueuesBothPeriodicWorks() throws Exception {
        start();
        // Each periodic work name must map to exactly one enqueued entry; a duplicate entry would
        // make size() 2.
        for (String name : new String[] {"analysis_reminder", "app_change_monitor"}) {
            List<WorkInfo> works = uniqueWork(name);
            assertEquals(1, works.size());
            assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        }
    }
}
