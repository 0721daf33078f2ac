/*
 * Shared base for the analysis tests. It installs fake packages whose SDK, update time and granted
 * permissions trip the report's rules. It also waits on the analysis screen until its view model
 * and list adapter agree on a finished report. The rest are readers: they turn the adapter's rows
 * into package names per section or into the score, and find views by text. Every reader goes
 * through current(), which idles first, so it sees the fragment after pending transactions.
 */
package com.teldavo.appinspector.analysis;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.AnalysisViewModel;
import app.analysis.model.AnalysisReport;

import com.teldavo.appinspector.AppTest;
import com.teldavo.appinspector.R;
import com.teldavo.appinspector.ui.analysis.fragment.SmartAnalysisFragment;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import java.util.ArrayList;
import java.util.List;

import model.FindingRow;
import model.SummaryRow;

/** Helpers of the analysis tests: test apps that trip the report's rules, waiting for a report, reading its rows. */
public abstract class AnalysisTestBase extends AppTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The pool that app() draws granted permissions from, in order; a granted count above five
     * indexes past its end.
     */
    static final String[] DANGEROUS = {
        "android.permission.CAMERA", "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.RECORD_AUDIO", "android.permission.READ_SMS"};

    /** Installs a non-system app updated at {@code updated}, targeting {@code targetSdk}, granted {@code granted} dangerous permissions. */
    protected void app(String pkg, String label, long updated, int targetSdk, int granted) {
        // installApp's PackageInfo is edited, then installed again below, so the package manager
        // sees the changed fields.
        PackageInfo info = installApp(pkg, label);
        info.lastUpdateTime = updated;
        // The install time is set to the update time as well, so an old app looks old by both
        // measures.
        info.firstInstallTime = updated;
        info.applicationInfo.targetSdkVersion = targetSdk;
        // Both arrays have length granted, and each entry is marked granted. Granting 2, for
        // example, gives CAMERA and READ_CONTACTS.
        info.requestedPermissions = new String[granted];
        info.requestedPermissionsFlags = new int[granted];
        for (int i = 0; i < granted; i++) {
            info.requestedPermissions[i] = DANGEROUS[i];
            info.requestedPermissionsFlags[i] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        }
        shadowOf(pm()).installPackage(info);
    }

    /** Four apps: one old SDK, one stale, two with granted dangerous permissions (5 and 1). */
    protected void installTestApps() {
        long now = System.currentTimeMillis();
        app("com.test.oldsdk", "Old Sdk", now, 25, 0);
        // Updated 400 days ago, which makes it the stale app.
        app("com.test.stale", "Stale App", now - 400 * DAY, 34, 0);
        // Gets all five dangerous permissions; danger2 gets only CAMERA.
        app("com.test.danger", "Danger Five", now, 34, 5);
        app("com.test.danger2", "Danger One", now, 34, 1);
    }

    protected Fragment current() {
        idle();
        return currentFragment();
    }

    /** Opens the analysis tab from the bottom bar, as a tap on it does. */
    protected void openAnalysisTab() {
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.analysis);
        idle();
    }

    /** Lets the main looper and the background work run until the analysis screen shows a fresh report. */
    protected AnalysisReport awaitReport() {
        // Returns false until the analysis screen is current. It holds a report, is no longer
        // analyzing, and its adapter list equals the view model's sections.
        until(() -> {
            Fragment fragment = current();
            if (!(fragment instanceof SmartAnalysisFragment)) {
                return false;
            }
            SmartAnalysisFragment screen = (SmartAnalysisFragment) fragment;
            AnalysisViewModel viewModel = screen.getViewModel();
            // The list adapter diffs off the main thread: wait until it shows the latest rows too.
            return viewModel.report != null && !viewModel.analyzing
                    && screen.adapter.getCurrentList().equals(viewModel.sections.getValue());
        });
        // Calls current() again, because the fragment may have been replaced while the wait ran.
        return ((SmartAnalysisFragment) current()).getViewModel().report;
    }

    protected List<Object> rows() {
        idle();
        // Returns a copy, so later list updates cannot change what the caller iterates.
        return new ArrayList<>(((SmartAnalysisFragment) current()).adapter.getCurrentList());
    }

    /**
     * Package names of the finding rows in one section, in the order the adapter shows them; the
     * list is empty if the section has no rows.
     */
    protected List<String> shown(AnalysisSectionType section) {
        List<String> packages = new ArrayList<>();
        for (Object row : rows()) {
            if (row instanceof FindingRow && ((FindingRow) row).section == section) {
                packages.add(((FindingRow) row).finding.packageName);
            }
        }
        return packages;
    }

    /**
     * Score of the first summary row; if there is no summary card, the test fails with an
     * AssertionError.
     */
    protected int shownScore() {
        for (Object row : rows()) {
            if (row instanceof SummaryRow) {
                return ((SummaryRow) row).score;
            }
        }
        throw new AssertionError("no score card");
    }

    /** The first view under root whose text is text (a label, a check box, a row's package). */
    protected static View withText(View root, String text) {
        // Checks the view itself first, then its children depth-first, so the first match in
        // layout order wins. contentEquals compares styled text by its characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View rowOf(RecyclerView list, String packageName) {
        // Measures and lays out the list at a fixed 1080 × 4000 size so it creates and binds child
        // views; only rows that fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), packageName) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + packageName);
    }

}
