/*
 * A runnable test that prints the toolbar title and every visible text of the first screen, after
 * three fake apps are installed.
 */
package com.teldavo.appinspector;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

/**
 * The start command (README): starts the app as Android does, with three installed apps of its own,
 * and prints what the first screen shows. Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTest {
    @Test
    public void printFirstScreen() throws Exception {
        installApp("com.example.notes", "Notes");
        installApp("com.example.weather", "Weather");
        installApp("com.example.camera", "Camera");
        // The apps are installed before start so that the first load of the list already includes
        // them.
        super.start();
        // Waits for the first label so that the printed texts include the list rows, not an empty
        // screen.
        waitForText("Notes");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Title: " + toolbar.getTitle());
        for (String text : visibleTexts()) {
            System.out.println("  " + text);
        }
    }
}
