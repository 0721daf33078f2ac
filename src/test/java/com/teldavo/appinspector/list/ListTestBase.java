/*
 * Gives screen tests a view of what the app shows now: the current fragment, the toolbar menu it
 * built, and taps on that menu's items. idle() is called before every menu read or tap, so work
 * already posted to the main looper has finished first. addLauncher registers an activity with a
 * MAIN/LAUNCHER filter on Robolectric's shadow package manager. waitFor alternates idle() with 50
 * ms sleeps, so results that background threads post to the main looper get picked up.
 */
package com.teldavo.appinspector.list;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldavo.appinspector.AppTest;
import com.teldavo.appinspector.R;

import java.util.function.BooleanSupplier;

/** The list, detail and export tests: the shown screen, the toolbar's menu, bounded waits. */
public abstract class ListTestBase extends AppTest {

    /** The fragment the NavController shows now. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T shown() {
        // The cast is unchecked, so a wrong T is not caught here and fails with ClassCastException
        // only where the caller uses the result.
        return (T) currentFragment();
    }

    /** The toolbar's menu as the shown screen filled it. */
    protected Menu toolbarMenu() {
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /** Performs the toolbar's menu item as a tap on it does. */
    protected void perform(int itemId) {
        idle();
        clickMenuItem(itemId);
    }

    /** Gives the installed package a launcher activity (its ".Main"), which it returns. */
    protected ComponentName addLauncher(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        // The activity is registered before its filter, and the ACTION_MAIN plus CATEGORY_LAUNCHER
        // filter lets launcher-intent queries resolve to this component.
        shadowOf(pm()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm()).addIntentFilterForActivity(launcher, filter);
        return launcher;
    }

    /** Idles the main looper until the condition holds; background loads get at most 5 s. */
    protected boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 tries with 50 ms sleeps bound the wait near 5 s plus idle time, and the condition is
        // checked after idling, so already-posted work counts on the first try.
        for (int attempt = 0; attempt < 100; attempt++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // Gives false rather than throwing on timeout, so the caller chooses how to fail.
        return false;
    }
}
